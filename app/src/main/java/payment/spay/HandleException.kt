/*
 * Wraps a ListResult value so it can be passed as an OtpResult variant.
 */
package payment.spay

data class HandleException(val exception: ListResult) : OtpResult()
