/*
 * Creates a Yookassa payment from the request and returns the response data as Success.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.PaymentYookassaRequest

internal suspend fun yookassaPaymentLambda(
    repository: CheckoutRepository,
    yookassaRequest: PaymentYookassaRequest
): Outcome {
    return try {
        val response = repository.checkoutApi.createYookassaPayment(null, null, yookassaRequest)
        Outcome.Success(response.data)
    } catch (e: Exception) {
        // A thrown exception is returned as Failure2 rather than rethrown.
        Outcome.Failure2(e)
    }
}
