/*
 * OTP creation error with a description; phone is also passed to NamedBase.
 */
package payment.spay

internal data class CreateOtpSystemOrInternalError(
    val description: LocalizedText,
    val phone: String
) : NamedBase(phone)
