/*
 * While the shared flag is true, a run only clears it; after that, each run sends RefreshEvent. A
 * caller that starts the flag as true therefore skips exactly one refresh.
 */
package app.presentation.inventory

import androidx.compose.runtime.MutableState
import app.presentation.inventory.model.InventoryUiEvent
import kotlinx.coroutines.CoroutineScope

class ToggleFlagEffect(private val onEvent: (InventoryUiEvent) -> Unit, private val flag: MutableState<Boolean>) {
    suspend fun run(scope: CoroutineScope) {
        if (flag.value) {
            flag.value = false // skip first run
        } else {
            onEvent(InventoryUiEvent.RefreshEvent)
        }
    }
}
