/*
 * Each call to run sends one LoadEvent to the callback and returns without suspending.
 */
package app.presentation.inventory

import app.presentation.inventory.model.InventoryUiEvent
import kotlinx.coroutines.CoroutineScope

class EventForwardEffect(private val onEvent: (InventoryUiEvent) -> Unit) {
    suspend fun run(scope: CoroutineScope) {
        onEvent(InventoryUiEvent.LoadEvent)
    }
}
