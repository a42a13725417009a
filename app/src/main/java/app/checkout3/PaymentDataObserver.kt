/*
 * Reacts to a new PaymentData value either by sending the stored tokenization result together with
 * it or by posting a token error. Kind 0 serves CheckoutPaymentFragment and calls its view model's
 * handleTokenizationResult. Any other kind serves PaymentBottomSheetFragment and sends through
 * TokenizedPaymentSender. Both cases send from a coroutine in the view model's viewModelScope, so
 * clearing that view model cancels the send.
 */
package app.checkout3

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.payment.actions.TokenizedPaymentSender
import com.nordator.app.R
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.presentation.ondemand.payment.PaymentBottomSheetFragment
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.TokenizationResult

// kind selects which fragment the observed payment data belongs to.
class PaymentDataObserver(
    val tokenizationResult: TokenizationResult?,
    val host: Fragment,
    val kind: Int,
) : Observer<PaymentData?> {
    override fun onChanged(paymentData: PaymentData?) {
        when (kind) {
            0 -> {
                val fragment = host as CheckoutPaymentFragment
                // Sending needs non-null data and a non-empty token. A null result, a null token,
                // an empty token or null data all fall to the else branch, which sets
                // payment_token_error.
                if (paymentData != null && tokenizationResult?.paymentToken?.isEmpty() == false) {
                    if (tokenizationResult != null && tokenizationResult.paymentToken != null) {
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch {
                            viewModel.handleTokenizationResult(tokenizationResult, paymentData)
                        }
                    }
                } else {
                    fragment.viewModel.checkoutData.errorMessage.value = R.string.payment_token_error
                }
            }

            else -> {
                // Any kind other than 0 lands here, so the host must be a
                // PaymentBottomSheetFragment or the cast throws.
                val fragment = host as PaymentBottomSheetFragment
                if (paymentData != null && tokenizationResult?.paymentToken?.isEmpty() == false) {
                    if (tokenizationResult != null && tokenizationResult.paymentToken != null) {
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch {
                            TokenizedPaymentSender(viewModel, tokenizationResult, paymentData).send()
                        }
                    }
                } else {
                    // Unlike kind 0, this error goes to the view model's repository rather than to
                    // checkoutData.
                    fragment.viewModel.repository.errorMessage.value = R.string.payment_token_error
                }
            }
        }
    }
}
