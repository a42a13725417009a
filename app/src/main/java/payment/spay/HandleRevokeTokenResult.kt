/*
 * An OtpResult subtype that wraps a single PaymentHelpers value as its result.
 */
package payment.spay

internal data class HandleRevokeTokenResult(
    val result: PaymentHelpers
) : OtpResult()
