package app.download2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Обёртка, запускающая TourNameSaveCoroutine на Dispatchers.IO.
 */
class IoLoadLambda(
    private val viewModel: TourDownloadStateHolder,
    private val bookingId: String?
) : suspend (CoroutineScope) -> Unit {
    /**
     * TourNameSaveCoroutine runs on Dispatchers.IO, and this call suspends until it finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { TourNameSaveCoroutine(viewModel, bookingId).run() }
    }
}
