package app.belrilio.region

import app.belrilio.state.RegionUiState
import app.uistate.MutableState
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment

internal class RegionStateCollector(
    private val fragment: BelriLioRegionFragment,
    private val stateFlow: MutableState<RegionUiState>
) {
    suspend fun collect(): Unit {
        // Retries only while a lookup is pending, reusing the current search query; otherwise
        // collect does nothing.
        if (stateFlow.value.isLookupPending) {
            val searchQuery = stateFlow.value.searchQuery
            fragment.retryLocationLookup(searchQuery)
        }
    }
}
