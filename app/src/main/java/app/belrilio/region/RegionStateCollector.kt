/*
 * Reads the region UI state once and, if a lookup is pending, retries it through the fragment.
 */
package app.belrilio.region

import kotlinx.coroutines.flow.MutableStateFlow
import model.RegionUiState
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment

internal class RegionStateCollector(
    private val fragment: BelriLioRegionFragment,
    private val stateFlow: MutableStateFlow<RegionUiState>
) {
    suspend fun collect(): Unit {
        if (stateFlow.value.pendingLookup != null) {
            // The cast requires pendingLookup to hold an Int; any other type throws
            // ClassCastException.
            val searchQuery = stateFlow.value.pendingLookup as Int
            fragment.retryLocationLookup(searchQuery)
        }
    }
}
