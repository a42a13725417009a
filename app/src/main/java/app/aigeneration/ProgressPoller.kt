/*
 * Fetches an item's generation progress in a loop and writes it as a fraction into the matching
 * pending item's progress state.
 */
package app.aigeneration

import androidx.lifecycle.viewModelScope
import com.nordator.app.presentation.common.data.InventoryItem
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import app.downloads.items

internal class ProgressPoller(
    private val viewModel: GenerationViewModel,
    private val item: InventoryItem?
) {
    // Polls the generation progress every 10 seconds until it reaches 100.
    suspend operator fun invoke() {
        var progress: Int?
        do {
            // The fetch runs as a child of viewModelScope, and await suspends the loop until it
            // finishes.
            progress = viewModel.viewModelScope.async {
                TourIdFetcher(viewModel, item).invoke()
            }.await()
            // Progress 45 becomes 0.45f; a null result is written as 0, so the loop continues.
            viewModel.uiState.value.lazyPendingItems?.items()
                ?.firstOrNull { it?.tourId == item?.tourId }
                ?.progressGenerated
                ?.let { it.floatValue = (progress ?: 0) / 100f }
            // The wait also runs after the final update, before the loop exits.
            delay(10_000)
        } while ((progress ?: 0) < 100)
    }
}
