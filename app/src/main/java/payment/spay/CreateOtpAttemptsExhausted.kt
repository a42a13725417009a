/*
 * Carries a localized description and a phone number, passing the phone to NamedBase.
 */
package payment.spay

public data class CreateOtpAttemptsExhausted(
    public val description: LocalizedText,
    public val phone: String
) : NamedBase(phone)
