/*
 * Bundles a tokenization result with its payment data and, once send is called, hands both to the
 * view model's repository.
 */
package app.payment.actions

import com.nordator.app.network.data.checkout.response.PaymentData
import ru.evtatia.sdk.kassa.payments.TokenizationResult

class TokenizedPaymentSender(
    private val viewModel: TopUpViewModel,
    private val tokenizationResult: TokenizationResult,
    private val paymentData: PaymentData,
) {
    suspend fun send() {
        viewModel.repository.sendYookassaPayment(tokenizationResult, paymentData)
    }
}
