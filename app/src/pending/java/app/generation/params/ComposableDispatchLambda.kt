/*
 * Dispatches to one of three composables by kind: topBar for 0, PaymentCardView.render for 1 and
 * the placeholder for any other value, each given onAction. The incoming int is ignored, and the
 * changed bits passed on come from the stored flags with the lowest bit set.
 */
package app.generation.params

import androidx.compose.runtime.Composer
import app.payment.ui.PaymentCardView
import app.placeholder.PlaceholderComposables

internal class ComposableDispatchLambda(
    private val flags: Int,
    private val kind: Int,
    private val onAction: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        val bits = ComposeUtils.updateChangedFlags(flags or 1)
        when (kind) {
            0 -> {
                topBar(onAction, composer, bits)
            }
            1 -> {
                PaymentCardView.render(onAction, composer, bits)
            }
            else -> {
                PlaceholderComposables.placeHolder(onAction, composer, bits)
            }
        }
    }
}
