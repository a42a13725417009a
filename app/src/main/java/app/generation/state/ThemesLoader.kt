/*
 * Loads themes into routeTracker.themes and sets routeTracker.showLoading while the request runs.
 * On failure, the existing list is kept and the error is only logged.
 */
package app.generation.state

import android.util.Log
import app.repository.themesApi
import app.common.result.Failure
import app.common.result.Success

class ThemesLoader(private val viewModel: OnDemandMapViewModel) {
    suspend fun load() {
        viewModel.apply {
            routeTracker.showLoading.value = true
            when (val result = repository.themesApi()) {
                is Failure -> Log.i("RRR", "fetchThemes: " + result.ошибки)
                is Success -> {
                    // The list is cleared first, so repeated loads replace the themes rather than
                    // append to them.
                    routeTracker.themes.clear()
                    routeTracker.themes.addAll(result.value as List<Any>)
                }
            }
            routeTracker.showLoading.value = false
        }
    }
}
