/*
 * Queries the Yookassa payment status for an id request and wraps the response data in Success.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.PaymentYookassaIdRequest

internal suspend fun yookassaIdPaymentLambda(
    repository: CheckoutRepository,
    yookassaIdRequest: PaymentYookassaIdRequest
): Outcome {
    return try {
        val response = repository.checkoutApi.getYookassaStatus(null, null, yookassaIdRequest)
        Outcome.Success(response.data)
    } catch (e: Exception) {
        // Any exception becomes Failure2.
        Outcome.Failure2(e)
    }
}
