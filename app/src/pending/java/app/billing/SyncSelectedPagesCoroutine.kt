package app.billing

import app.payment.model.PaymentItem
import app.payment.selection.SelectionState

internal suspend fun CustomerSheetViewModel.syncSelectedPages(
    brand: PaymentItem,
) {
    // Replace the item whose id matches the updated one; items without an id are kept as they are.
    val syncedItems: List<PaymentItem> =
        stateSource.provider().items.map { existing ->
            if (brand.id != null && existing.id != null && brand.id == existing.id) brand else existing
        }

    // Propagate the updated item into every sheet state whose selection refers to it,
    // and into the cached selection of the view model.
    while (true) {
        // Compare-and-set loop: if another writer changed the flow meanwhile, the mapping is
        // recomputed on the new value.
        val current = stateFlow.value
        val updated = current.map { element ->
            if (element !is CustomerSheetState) element
            else {
                val selection = element.selection
                // As in the item list above, an item without an id never counts as a match.
                val matches = selection is SelectionState && brand.id != null && selection.brand.id == brand.id
                var cached = currentSelection
                if (matches && cached is SelectionState) {
                    cached = cached.copy(brand = brand)
                }
                // Written on every pass, including retried ones.
                currentSelection = cached
                element.copy(
                    items           = syncedItems,
                    selection = if (matches) (selection as SelectionState).copy(brand = brand) else selection,
                )
            }
        }
        if (stateFlow.compareAndSet(current, updated)) break
    }
}
