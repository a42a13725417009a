/*
 * Holds one composable call with its flag, argument and saved changed flags so it can be replayed
 * through invoke, which ignores its own changed parameter and uses the saved flags instead. The
 * constructors differ only in argument order. The function-typed ones fix kind to 0 for
 * ModalBottomSheetContent or to 2 for PaymentSheetButton, while the other two take kind
 * explicitly. Each branch casts argument to the type its target expects, so kind and argument type
 * must match or the cast throws.
 */
package app.ui.compose

import actions.ActionRow
import app.dispatch2.ErrorState
import app.flow.combine.ActionLambda
import app.inventory.ui2.MetricDetailOverlay
import app.payment.ui.PaymentSheetButton
import b0.S0_2
import com.nordator.app.presentation.common.data.InventoryItem
import content.FlaggedContent
import errors.ErrorStateModel
import mapoverlay.ElementType
import mapoverlay.MapOverlayElement
import mapoverlay.MapOverlayPlaceholder
import mapoverlay.MapOverlayPlaceholderLambda
import style.StyledButton

/**
 * Re-invokes one of several composables (selected by [kind]) with its saved arguments on recomposition.
 */
class ComposableInvoker private constructor(
    val kind: Int,
    val flag: Boolean,
    val argument: Any,
    val changedFlags: Int
) : Function2<b0.l, Int, Unit> {

    /**
     * Kind 0 casts this function to Function1<Any, Unit> and calls it with UiEvent values.
     */
    constructor(changedFlags: Int, function: Function1<*, *>, flag: Boolean) : this(0, flag, function, changedFlags)

    constructor(argument: Any, flag: Boolean, changedFlags: Int, kind: Int) : this(kind, flag, argument, changedFlags)

    constructor(flag: Boolean, argument: Any, changedFlags: Int, kind: Int) : this(kind, flag, argument, changedFlags)

    constructor(flag: Boolean, function: Function0<*>, changedFlags: Int) : this(2, flag, function, changedFlags)

    override fun invoke(composer: b0.l, changed: Int) {
        when (kind) {
            0 -> {
                // Every branch ORs bit 0 into the saved flags before S0_2.a. Example: changedFlags
                // = 6 becomes 7, while an odd value such as 7 stays 7.
                val updated = S0_2.a(changedFlags or 1)
                @Suppress("UNCHECKED_CAST")
                ModalBottomSheetContent(flag, argument as Function1<Any, Unit>, composer, updated)
            }
            1 -> {
                val updated = S0_2.a(changedFlags or 1)
                @Suppress("UNCHECKED_CAST")
                BackButtonTopBar(flag, argument as Function1<Any, Unit>, composer, updated)
            }
            2 -> {
                val updated = S0_2.a(changedFlags or 1)
                @Suppress("UNCHECKED_CAST")
                PaymentSheetButton(flag, argument as Function0<Unit>, composer, updated)
            }
            3 -> {
                val updated = S0_2.a(changedFlags or 1)
                MetricDetailOverlay(argument as InventoryItem, flag, composer, updated)
            }
            4 -> {
                val updated = S0_2.a(changedFlags or 1)
                ErrorState(flag, argument as ErrorStateModel, composer, updated)
            }
            5 -> {
                val updated = S0_2.a(changedFlags or 1)
                @Suppress("UNCHECKED_CAST")
                FlaggedContent(flag, argument as Function2<b0.l, Int, Unit>, composer, updated)
            }
            6 -> {
                val updated = S0_2.a(changedFlags or 1)
                StyledButton(flag, argument as j0.h_2, composer, updated)
            }
            7 -> {
                val updated = S0_2.a(changedFlags or 1)
                ActionRow(argument as ActionLambda, flag, composer, updated)
            }
            8 -> {
                val updated = S0_2.a(changedFlags or 1)
                MapOverlayPlaceholder(flag, argument as MapOverlayPlaceholderLambda, composer, updated)
            }
            else -> {
                val updated = S0_2.a(changedFlags or 1)
                MapOverlayElement(flag, argument as ElementType, composer, updated)
            }
        }
    }
}
