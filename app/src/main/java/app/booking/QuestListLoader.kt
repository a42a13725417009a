package app.booking

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.inventory.paging.TourPagingSource
import app.tour.state.IdleState
import app.tour.state.ToursLoadedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the bookings, optionally syncs the tours, then publishes the paged tour list.
 */
internal class QuestListLoader(private val viewModel: BookingsViewModel, private val refresh: Boolean) {
    suspend fun load() {
        // Load local bookings first
        viewModel.loadBookings()

        if (refresh) {
            viewModel.mutableSubmitting.value = true
            withContext(Dispatchers.IO) { viewModel.tourRepository.syncTours() }
            // The flag resets whatever syncTours returns, since its result goes unused.
            viewModel.mutableSubmitting.value = false
        } else {
            // Without a refresh, the state goes idle until the tour list is published below.
            viewModel.mutableUiState.value = IdleState
        }

        // Page through the stored tours, cached in the view model's scope; the first load is one page
        // too, as TourPagingSource keys its pages by the load size.
        val pagingFlow = Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 10, enablePlaceholders = true, initialLoadSize = 20),
            pagingSourceFactory = { TourPagingSource(viewModel.tourRepository) }
        ).flow.cachedIn(viewModel.viewModelScope)

        // Publishing happens only after the bookings load and any sync finish, so the pager reads
        // stored tours.
        viewModel.mutableUiState.value = ToursLoadedState(pagingFlow)
    }
}
