/*
 * Sends a payment type update for the given id, sent as a string, and reports only success or the
 * caught exception, discarding the API's response.
 */
package app.repository

import com.nordator.app.presentation.checkout.data.PaymentTypeData

internal class SavePaymentTypeLambda(
    private val repository: CheckoutRepository,
    private val id: Int,
    private val paymentType: PaymentTypeData
) {

    suspend fun invoke(): Result<Unit> {
        return try {
            repository.checkoutApi.updatePayment(null, null, id.toString(), paymentType)
            Success(Unit)
        } catch (e: Exception) {
            Failure(e)
        }
    }

}
