package app.checkout3

import com.nordator.app.R

/**
 * Sends each remaining-seconds value to the fragment (the step's payment time) and, as the
 * emitter's case 11 does, shows it as minutes and seconds in the timer row.
 */
class StateCollector(
    val fragment: CheckoutPaymentFragment
) {
    suspend fun collect() {
        fragment.paymentViewModel.remainingSeconds.collect {
            fragment.showRemainingTime(it)
            fragment.binding.contactLayout.label.text = fragment.getString(R.string.checkout_timer, it / 60, it % 60)
        }
    }
}
