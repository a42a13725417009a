/*
 * Wraps the payment view model's payment type submission as a suspend call.
 */
package app.checkout3

class LoadDataLambda(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() {
        viewModel.paymentViewModel.submitPaymentType()
    }
}
