/*
 * Forwards a badged-box slot to PaymentCardRow with its captured item, state, callbacks and texts,
 * unless the composer can skip the slot.
 */
package app.payment.ui

import layout.BadgedBoxScope
import runtime.MutableValue
import runtime.UiComposer
import runtime.UiComposerImpl

class BadgedBoxContentLambda(
    val enabled: Boolean,
    val item: PaymentItem,
    val state: MutableValue<Boolean>,
    val onClick: () -> Unit,
    val title: String,
    val subtitle: String,
) : (BadgedBoxScope, UiComposer, Int) -> Unit {
    override fun invoke(scope: BadgedBoxScope, composer: UiComposer, changed: Int) {
        // This uses the same skip test as the column slot: masked flags equal to 16 plus a
        // skipping composer. The scope is unused, and the row always gets 0 as its changed flags.
        if ((changed and 0x51) == 16 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            PaymentCardRow(
                enabled,
                item,
                state,
                onClick,
                title,
                subtitle,
                composer,
                0,
            )
        }
    }
}
