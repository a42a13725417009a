/*
 * Starts payment status polling with 0 as the first argument, passing block through.
 */
package app.checkout3

class RunBlockLambda(
    private val viewModel: CheckoutViewModel,
    private val block: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        viewModel.paymentViewModel.pollPaymentStatus(0, block)
    }
}
