package app.checkout3

import app.coroutines.FlowEmitter

/**
 * Sends each remaining-seconds value to the fragment through emitter case 11.
 */
class StateCollector(
    val fragment: CheckoutPaymentFragment
) {
    suspend fun collect() {
        fragment.paymentViewModel.remainingSecondsState.collect(FlowEmitter(fragment, 11))
    }
}
