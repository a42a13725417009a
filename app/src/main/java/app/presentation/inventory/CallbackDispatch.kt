/*
 * Holds a callback and an integer kind, and each invocation maps the kind to one event: 0 opens a
 * tour by code, 1 refreshes, and any other value opens.
 */
package app.presentation.inventory

import app.presentation.inventory.model.InventoryUiEvent

// Sends the event selected by kind to the callback
class CallbackDispatch(private val callback: (InventoryUiEvent) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(InventoryUiEvent.OpenTourByCodeAction())
            1 -> callback(InventoryUiEvent.RefreshEvent)
            2 -> callback(InventoryUiEvent.OpenEvent)
            else -> callback(InventoryUiEvent.OpenEvent)
        }
    }
}
