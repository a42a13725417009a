package app.booking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.FirstUserLoader
import Tg.Success

/**
 * Sets the refreshing flag from whether the user repository returned a value.
 */
internal class StatusLoader(private val viewModel: BookingsViewModel) {
    suspend fun load() {
        val updateResult = withContext(Dispatchers.IO) { app.repository.FirstUserLoader() }
        // A Success that holds null still leaves refreshing false, the same as a failure.
        viewModel.mutableRefreshing.value = updateResult is Success && updateResult.value != null
    }
}
