/*
 * Restart lambda that replays one of three composables with its stored arguments when Compose
 * re-invokes the scope: arity 0 calls LabelledPanel.Content, 1 calls LocalOwnersProvider on a
 * NavBackStackEntry, and any other value calls ActionItem.Content.
 */
package composeui

import actions.ActionItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import options.PanelOption

class DeferredComposable : (Composer, Int) -> Unit {
    private val arity: Int
    private val packed: Int
    private val arg1: Any?
    private val arg2: Any?
    private val arg3: Any?

    constructor(first: Any?, second: Any?, third: Any?, packed: Int, arity: Int) {
        this.arity = arity
        arg1 = first
        arg2 = second
        arg3 = third
        this.packed = packed
    }

    /**
     * Stores text in arg1 and item in arg2, the order the arity-2 branch casts them back in.
     */
    constructor(item: ActionItem, text: String, onClick: () -> Unit, packed: Int) {
        this.arity = 2
        arg2 = item
        arg1 = text
        arg3 = onClick
        this.packed = packed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the captured flags get bit 0 set, which forces
        // the callee to recompose rather than skip.
        val mapped = updateChangedFlags(packed or 1)
        when (arity) {
            0 -> LabelledPanel.Content(
                arg1 as String, arg2 as Modifier, arg3 as PanelOption,
                composer, mapped
            )

            1 -> (arg1 as NavBackStackEntry).LocalOwnersProvider(
                arg2 as SaveableStateHolder, arg3 as ComposableLambda,
                composer, mapped
            )

            else -> (arg2 as ActionItem).Content(arg1 as String, arg3 as () -> Unit, composer, mapped)
        }
    }
}
