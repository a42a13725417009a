package app.aigeneration

import androidx.lifecycle.viewModelScope
import connectivity.isNetworkAvailable
import flowutil.scopeTo

internal class InitialLoader(
    private val viewModel: GenerationViewModel
) {
    suspend operator fun invoke() {
        val context = viewModel.application().applicationContext
        // Any exception thrown while setting up the flow is swallowed, and generatedTours keeps
        // its previous value.
        runCatching {
            viewModel.tourRepository.observeTours(isNetworkAvailable(context)).scopeTo(viewModel.viewModelScope)
        }.onSuccess { flow ->
            viewModel.uiState.value = viewModel.uiState.value.copy(generatedTours = flow)
        }
    }
}
