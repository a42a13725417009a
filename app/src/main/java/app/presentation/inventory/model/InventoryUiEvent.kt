package app.presentation.inventory.model

/**
 * The other bookings screen's events (missing; written from what its effects and buttons send:
 * `CallbackDispatch`, `EventForwardEffect`, `ToggleFlagEffect`): load the list, refresh it, open a
 * tour by its code, open the event. The screen's view model that takes them is in no file.
 */
sealed interface InventoryUiEvent {
    class OpenTourByCodeAction : InventoryUiEvent

    object LoadEvent : InventoryUiEvent

    object RefreshEvent : InventoryUiEvent

    object OpenEvent : InventoryUiEvent
}
