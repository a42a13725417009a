/*
 * One lambda class serves three composables chosen by mode: 0 calls SavedCardRowLabel, 1 calls
 * PaymentIconContent, and any other value calls PaymentPlaceholder. Each receives the same text,
 * modifier and adjusted flags.
 */
package app.payment.ui

import androidx.compose.ui.Modifier
import runtime.ComposeUtils
import runtime.UiComposer

class ComposableSwitchLambda(
    val text: String,
    val modifier: Modifier,
    val changedFlags: Int,
    val mode: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // The incoming changed argument is ignored. The stored flags get their lowest bit set
        // before updateChangedFlags, so changedFlags = 6 enters as 7.
        when (mode) {
            0 -> SavedCardRowLabel(
                text,
                modifier,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1),
            )
            1 -> PaymentIconContent(
                text,
                modifier,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1),
            )
            else -> PaymentPlaceholder(
                text,
                modifier,
                composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
