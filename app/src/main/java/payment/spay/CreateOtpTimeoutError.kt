/*
 * Pairs a localized description with a phone number, also passed to NamedBase.
 */
package payment.spay

data class CreateOtpTimeoutError(
    val description: LocalizedText,
    val phone: String
) : NamedBase(phone)
