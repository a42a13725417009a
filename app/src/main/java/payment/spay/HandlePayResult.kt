/*
 * An OTP result that carries a payment helper as its status.
 */
package payment.spay

data class HandlePayResult(val payStatus: PaymentHelpers) : OtpResult()
