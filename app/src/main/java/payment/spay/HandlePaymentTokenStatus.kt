/*
 * An OtpResult variant carrying a PaymentHelpers value, compared by it as a data class.
 */
package payment.spay

data class HandlePaymentTokenStatus(val result: PaymentHelpers) : OtpResult()
