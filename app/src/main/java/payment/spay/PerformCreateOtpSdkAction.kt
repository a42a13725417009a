/*
 * Wraps a no-argument effect callback as an OtpResult.
 */
package payment.spay

internal data class PerformCreateOtpSdkAction(val effect: () -> Unit) : OtpResult()
