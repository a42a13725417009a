package app.checkout3

/**
 * Sends each remaining-seconds value to the fragment (the step's payment time).
 */
class StateCollector(
    val fragment: CheckoutPaymentFragment
) {
    suspend fun collect() {
        fragment.paymentViewModel.remainingSeconds.collect { fragment.showRemainingTime(it) }
    }
}
