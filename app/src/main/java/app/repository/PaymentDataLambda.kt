/*
 * Creates a payment from the request and returns the response data as Success, or any thrown
 * exception as Failure2.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.PaymentRequest

internal suspend fun paymentDataLambda(
    repository: CheckoutRepository,
    paymentRequest: PaymentRequest
): Outcome {
    return try {
        val response = repository.checkoutApi.createPayment(null, null, paymentRequest)
        Outcome.Success(response.data)
    } catch (e: Exception) {
        Outcome.Failure2(e)
    }
}
