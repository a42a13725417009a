/*
 * Resets the sent flag for the given quest id through the repository, on an IO coroutine that
 * lives only as long as the view model.
 */
package app.ui.tour

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun MapViewModel.fetchTour(questId: String) {
    viewModelScope.launch(Dispatchers.IO) {
        // Failures are caught and ignored
        runCatching {
            repository.updateEventStatSent(questId, false)
        }
    }
}
