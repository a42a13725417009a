// Stand-in for the pay SDK's one-time password models (spay.sdk.domain.model.response.otp, not
// served here): the create-OTP response, and the state a create or confirm answer puts the OTP in.
package spay.sdk.domain.model.response.otp

data class CreateOtpSdkResponseBody(
    val mobilePhone: String?,
    val errorCode: String?,
    val errorMessage: String?,
)

sealed class OneTimePasswordState {
    /** A code was sent to the phone. */
    data class Sent(val mobilePhone: String) : OneTimePasswordState()

    /** The code was accepted. */
    object Confirmed : OneTimePasswordState()

    /** Too many attempts: no more codes may be tried. */
    object AttemptsExhausted : OneTimePasswordState()

    /** The service answered with an error code. */
    data class Failed(val errorCode: String?, val errorMessage: String?) : OneTimePasswordState()
}

/** A create-OTP answer: sent when a phone came back without an error code. */
fun creationOneTimePasswordState(mobilePhone: String?, errorCode: String?, errorMessage: String?): OneTimePasswordState =
    if (errorCode.isNullOrEmpty() && !mobilePhone.isNullOrEmpty()) {
        OneTimePasswordState.Sent(mobilePhone)
    } else {
        OneTimePasswordState.Failed(errorCode, errorMessage)
    }

/** A confirm-OTP answer by its code: 0 confirmed, 3 attempts exhausted, else failed. */
fun confirmationOneTimePasswordState(errorMessage: String, errorCode: Int): OneTimePasswordState = when (errorCode) {
    0 -> OneTimePasswordState.Confirmed
    3 -> OneTimePasswordState.AttemptsExhausted
    else -> OneTimePasswordState.Failed(errorCode.toString(), errorMessage)
}
