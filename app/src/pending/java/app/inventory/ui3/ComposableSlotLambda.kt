/*
 * Holds a target object and one argument. When invoked during composition, it uses kind to choose
 * one of three composables, passing the argument and the stored flags through unchanged.
 */
package app.inventory.ui3

import androidx.compose.runtime.Composable
import app.ui.components.ActionButton2

// The kind selects which composable of the target is invoked with the argument.
class ComposableSlotLambda(
    private val flags: Int,
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) {
    /**
     * This constructor fixes kind at 2, so invoke always takes the else branch and calls
     * drawActionButton with the given callback.
     */
    constructor(target: ActionButton2, argument: Function0<Unit>, flags: Int) : this(
        kind = 2,
        flags = flags,
        target = target,
        argument = argument
    )

    @Composable
    fun invoke() {
        // Kind 0 needs a String argument and kind 1 a callback; a target or argument of another
        // type fails the cast at call time.
        when (kind) {
            0 -> (target as InventoryItemComposables).InfoRow(argument as String, flags)
            1 -> (target as AddToursButton).Content(argument as Function0<Unit>, flags)
            else -> (target as ActionButton2).drawActionButton(argument as Function0<Unit>, flags)
        }
    }
}
