/*
 * Holds a tokenization result and its payment data so that invoking the object later submits both
 * together through the payment view model, in the caller's coroutine.
 */
package app.checkout3

import com.nordator.app.network.data.checkout.response.PaymentData
import ru.evtatia.sdk.kassa.payments.TokenizationResult

class SubmitTokenizedPaymentLambda(
    private val viewModel: CheckoutViewModel,
    private val tokenizationResult: TokenizationResult,
    private val paymentData: PaymentData
) {
    suspend operator fun invoke() {
        viewModel.paymentViewModel.sendYookassaPayment(tokenizationResult, paymentData)
    }
}
