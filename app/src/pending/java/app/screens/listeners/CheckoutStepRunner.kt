package app.screens.listeners

internal suspend fun checkoutStepRunner(viewModel: CheckoutViewModel, onComplete: OperationResult) {
    // Polls with payment order id 0 and reports through onComplete.
    viewModel.paymentViewModel.pollPaymentStatus(paymentOrderId = 0, callback = onComplete)
}
