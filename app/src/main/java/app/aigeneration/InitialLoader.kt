/*
 * Builds the paged tour stream, with its source chosen by current network availability, and
 * publishes it into the view model's UI state.
 */
package app.aigeneration

import androidx.lifecycle.viewModelScope
import android.app.Application
import androidx.paging.cachedIn
import app.event.coroutines.isNetworkAvailable

internal class InitialLoader(
    private val viewModel: GenerationViewModel
) {
    suspend operator fun invoke() {
        val context = viewModel.getApplication<Application>().applicationContext
        // If building the flow throws, the failure is dropped and generatedTours keeps its
        // previous value.
        runCatching {
            // cachedIn keeps loaded pages in viewModelScope, so collectors share them.
            viewModel.tourRepository.observeTours(isNetworkAvailable(context)).cachedIn(viewModel.viewModelScope)
        }.onSuccess { flow ->
            viewModel.uiState.value = viewModel.uiState.value.copy(generatedTours = flow)
        }
    }
}
