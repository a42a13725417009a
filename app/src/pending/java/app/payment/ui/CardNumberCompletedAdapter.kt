/*
 * Turns the listener callback for a completed card number into a report on the view model. Two
 * adapters count as the same listener when they wrap the same view model.
 */
package app.payment.ui

import app.defaults.CardNumberCompletedListener
import app.payment.viewmodel.BackPressHandler

class CardNumberCompletedAdapter(
    private val viewModel: BackPressHandler
) : CardNumberCompletedListener {
    override fun onCardNumberCompleted() {
        viewModel.reportCardNumberCompleted()
    }

    // Adapters bound to the same view model compare equal.
    override fun equals(other: Any?): Boolean =
        other is CardNumberCompletedAdapter && viewModel == other.viewModel

    /**
     * The hash is taken from the view model alone, so adapters that are equal also hash the same.
     */
    override fun hashCode(): Int = viewModel.hashCode()
}
