/*
 * Restart lambda that replays one of four composable calls with two stored arguments, chosen by
 * kind: 0 LinkButtonText, 1 ItemList, 2 SaveableStateProvider, and any other value
 * PaymentStatusSheet.renderContent.
 */
package composeui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.compose.SaveableStateProvider
import app.bottomsheet2.PaymentStatusSheet
import itemlist.ItemList
import liststate.ListState

class DispatchLambda(
    private val arg1: Any?,
    private val arg2: Any?,
    private val changedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Uses the captured flags, not changed, with bit 0 set so the replayed call cannot skip.
        val s = updateChangedFlags(changedFlags or 1)
        when (kind) {
            0 -> LinkButtonText(
                arg1 as RowScope, arg2 as String, composer, s
            )

            // The List<*> cast checks only that arg2 is a List, not its element type.
            1 -> ItemList(arg1 as ListState, arg2 as List<*>, composer, s)

            2 -> SaveableStateProvider(
                arg1 as SaveableStateHolder, arg2 as ComposableLambda, composer, s
            )

            else -> (arg1 as PaymentStatusSheet).renderContent(
                arg2 as Boolean,
                composer,
                s
            )
        }
    }
}
