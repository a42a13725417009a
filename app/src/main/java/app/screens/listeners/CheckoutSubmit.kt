/*
 * Forwards the payment method and token to processPayment, passing null as its last argument.
 */
package app.screens.listeners

import app.checkout3.CheckoutViewModel

internal suspend fun checkoutSubmit(viewModel: CheckoutViewModel, paymentMethod: String, paymentToken: String, callback: OperationResult) {
    viewModel.paymentViewModel.processPayment(paymentMethod, paymentToken, callback, null)
}
