/*
 * Submits the payment request to payment creation, wrapping the response data in Success or a
 * caught exception in Failure2.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.PaymentRequest

internal suspend fun paymentRequestLambda(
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
