/*
 * Waits 2000 ms, then has the repository poll payment status, feeding each result to the callback.
 */
package app.payment.actions

import kotlinx.coroutines.delay

class DelayedDiscountCoroutine(
    private val viewModel: TopUpViewModel,
    private val action: PaymentResultCallback
) {

    suspend fun run() {
        delay(2000)
        viewModel.repository.pollPaymentStatus(10, action::handlePaymentResult)
    }
}
