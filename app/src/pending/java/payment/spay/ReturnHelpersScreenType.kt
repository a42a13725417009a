/*
 * A ReturnScreenType that carries the helpers screen mode to return with.
 */
package payment.spay

internal data class ReturnHelpersScreenType(
    val helpersScreenMode: HelpersScreenMode
) : ReturnScreenType
