/*
 * Calls SavedPaymentMethodCard again with every captured argument, the supplied composer and the
 * adjusted changed flags. The changed argument of invoke is never read.
 */
package app.payment.ui

import androidx.compose.ui.Modifier
import graphics.ColorPalette
import model.BadgeState
import runtime.ComposeUtils
import runtime.UiComposer

/**
 * Holds the seventeen card arguments plus three flag values, in the same order the card call
 * expects them.
 */
class SavedCardDelegateLambda(
    val strokeWidth: Float,
    val selected: Boolean,
    val item: PaymentItem,
    val enabled: Boolean,
    val index: Int,
    val modifier: Modifier,
    val icon: ColorPalette,
    val count: Int?,
    val label: String,
    val state: BadgeState,
    val subtitle: String,
    val checked: Boolean,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val title: String,
    val description: String,
    val onDismiss: () -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int,
    val flags: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Only the first flag set has its lowest bit forced before updateChangedFlags, so
        // changedFlags = 4 becomes 5 before the update. The second set is updated as it is, and
        // flags is passed through untouched.
        val updatedChangedFlags = ComposeUtils.updateChangedFlags(changedFlags or 1)
        val updatedChangedFlags2 = ComposeUtils.updateChangedFlags(changedFlags2)
        SavedPaymentMethodCard(
            strokeWidth,
            selected,
            item,
            enabled,
            index,
            modifier,
            icon,
            count,
            label,
            state,
            subtitle,
            checked,
            onClick,
            onLongClick,
            title,
            description,
            onDismiss,
            composer,
            updatedChangedFlags,
            updatedChangedFlags2,
            flags,
        )
    }
}
