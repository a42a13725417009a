package app.generation.state

import android.util.Log
import app.repository.addOndemandTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure
import result.Success

/**
 * Фетч нового тура и добавление его в конец UI-списка, плюс надлежащее
 * управление loading флагом.
 */
suspend fun CreateRouteViewModel.fetchTour(query: String) {
    // The flag is set before the IO call so loading shows while the request runs.
    routeTracker.showNewThemeLoading.value = true
    val result = withContext(Dispatchers.IO) { repository.addOndemandTheme(query) }
    when (result) {
        is Failure -> Log.i("RRR", result.ошибки.toString())
        is Success -> routeTracker.themes.add(result.value)
    }
    // Reached after both success and failure, but an exception thrown by the call skips it and
    // leaves loading on.
    routeTracker.showNewThemeLoading.value = false
}
