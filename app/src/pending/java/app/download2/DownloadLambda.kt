/*
 * Suspending function object that saves a ticket for the booking through the holder's repository,
 * with the given status and attempt limit.
 */
package app.download2

import kotlinx.coroutines.CoroutineScope
import app.download.worker.DownloadStatus

class DownloadLambda(
    private val viewModel: TourDownloadStateHolder,
    private val bookingId: String?,
    private val status: DownloadStatus,
    private val maxAttempts: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until saveTicket returns; a null booking id is passed as an empty string.
        viewModel.repository.saveTicket(
            bookingId.orEmpty(),
            status,
            maxAttempts
        )
    }
}
