/*
 * Asks the tour repository to remove the item's booking code, passing an empty string when the
 * item or its booking is null.
 */
package app.aigeneration

import com.nordator.app.presentation.common.data.InventoryItem

internal class BookingCodeSync(
    private val viewModel: GenerationViewModel,
    private val item: InventoryItem?
) {
    suspend operator fun invoke() {
        viewModel.tourRepository.removeTour(item?.booking?.code.orEmpty())
    }
}
