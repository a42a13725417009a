/*
 * Zero-argument callback whose integer mode picks one fixed action on a shared MutableState: write
 * true, write false, run a stored function, or filter a stored back stack. The mode is set once at
 * construction, so an instance repeats the same action each time it is invoked.
 */
package app.dropdown

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

internal class StateUpdateLambda(private val mode: Int, private val state: MutableState<Any>) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Mode 5 expects the state to hold a () -> Unit and calls it. Modes 0 to 21 other than 5
        // overwrite the value with a Boolean; for example, 12 writes true and 13 writes false. Any
        // other mode returns the entries of the stored List<NavBackStackEntry> whose destination
        // navigator is named "composable".
        when (mode) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = true
            5 -> (state.value as () -> Unit).invoke()
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = true
            12 -> state.value = true
            13 -> state.value = false
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = true
            17 -> state.value = true
            18 -> state.value = false
            19 -> state.value = false
            20 -> state.value = true
            21 -> state.value = true
            else -> return (state.value as List<NavBackStackEntry>).filter { it.destination.navigatorName == "composable" }
        }
        // Reached by the numbered modes only, because the filtering branch returns its list
        // directly.
        return Unit
    }
}
