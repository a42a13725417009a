/*
 * Fetches the generation progress for the item's tour id on the IO dispatcher. It returns that
 * progress as an Int, or null when the result is not Success.
 */
package app.aigeneration

import com.nordator.app.presentation.common.data.InventoryItem
import app.repository.fetchGenerationProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Success

internal class TourIdFetcher(
    private val viewModel: GenerationViewModel,
    private val item: InventoryItem?
) {
    suspend operator fun invoke(): Int? {
        // A null item or tourId makes the query use id 0.
        val id = item?.tourId ?: 0
        val result = withContext(Dispatchers.IO) {
            viewModel.analyticsTracker.fetchGenerationProgress(id)
        }
        return (result as? Success)?.value as Int?
    }
}
