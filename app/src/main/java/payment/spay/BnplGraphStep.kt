/*
 * Immutable value for one graph step: localized title, amount, currency, and bold and last-step
 * display flags.
 */
package payment.spay

data class BnplGraphStep(
    val title: LocalizedText,
    val amount: Long,
    val currency: String,
    val isBold: Boolean,
    val isLast: Boolean,
)
