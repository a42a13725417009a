/*
 * Turns biometric prompt callbacks into one result for a suspended caller: each outcome builds a
 * BiometricAuthResult, resumes the continuation only while it is still active, then dispatches an
 * analytics event. A success also marks authState.authHandler as authenticated, and an error
 * resumes at once with its message. A plain failed attempt resumes the caller only once
 * authState.callCount reaches 3.
 */
package payment.spay

import android.hardware.biometrics.BiometricPrompt.AuthenticationCallback as Logger
import android.hardware.biometrics.BiometricPrompt.AuthenticationResult as AuthResult
import kotlinx.coroutines.CancellableContinuation

class BiometricAuthCallback(
    val continuation: CancellableContinuation<BiometricAuthResult>,
    val authState: BiometricAuthenticator
) : Logger() {

    override fun onAuthenticationSucceeded(result: AuthResult) {
        authState.authHandler.isAuthenticated = true
        val result = BiometricAuthResult(error = null, isAuthSuccess = true)
        // If an earlier callback already resumed the caller, or the caller was cancelled, the
        // result is dropped but the event below is still sent.
        if (continuation.isActive) {
            continuation.resume(result, null)
        }

        authState.analytics.dispatchEvent(
            MetricEvent(
                action = MetricAction.LC_GOOD_BIO_AUTH,
                screen = ScreenType.PAY_VIEW,
                event = SdkEvent.LC
            )
        )
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        val errorMessage = "Authentication error: $errString"
        val result = BiometricAuthResult(error = errorMessage, isAuthSuccess = false)
        if (continuation.isActive) {
            continuation.resume(result, null)
        }

        authState.analytics.dispatchEvent(
            MetricEvent(
                action = MetricAction.LC_FAIL_BIO_AUTH,
                screen = ScreenType.PAY_VIEW,
                event = SdkEvent.LC
            )
        )
    }

    override fun onAuthenticationFailed() {
        // The count lives on the shared authState and is not reset in this class.
        authState.callCount++

        // Give up only after the third failed attempt
        if (authState.callCount >= 3) {
            val result = BiometricAuthResult(error = "Authentication failed", isAuthSuccess = false)
            if (continuation.isActive) {
                continuation.resume(result, null)
            }
        }

        authState.analytics.dispatchEvent(
            MetricEvent(
                action = MetricAction.LC_FAIL_BIO_AUTH,
                screen = ScreenType.PAY_VIEW,
                event = SdkEvent.LC
            )
        )
    }
}
