/*
 * Carries a localized description and a phone string as a NamedBase value.
 */
package payment.spay

internal data class ConfirmWrongCode(val description: LocalizedText, val phone: String) : NamedBase()
