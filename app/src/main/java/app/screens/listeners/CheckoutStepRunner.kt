package app.screens.listeners

import app.checkout3.CheckoutViewModel

internal suspend fun checkoutStepRunner(viewModel: CheckoutViewModel, onComplete: OperationResult) {
    // Polls the order once (0 attempts asks once) and reports through onComplete.
    viewModel.paymentViewModel.pollPaymentStatus(0, onComplete)
}
