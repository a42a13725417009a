/*
 * Carries a localized description and phone number for an expired confirmation code.
 */
package payment.spay

internal data class ConfirmCodeLifetimeExpired(
    val description: LocalizedText,
    val phone: String,
) : NamedBase()
