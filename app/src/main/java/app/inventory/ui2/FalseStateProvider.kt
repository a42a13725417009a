/*
 * Supplies a new MutableState holding false each time it is invoked.
 */
package app.inventory.ui2

import androidx.compose.runtime.mutableStateOf

object FalseStateProvider : Function0<Any> {
    override operator fun invoke(): Any = mutableStateOf(false)
}
