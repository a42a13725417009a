/*
 * Hands a booking code, download status and mode straight to the tour repository's saveTicket.
 */
package app.aigeneration

import download.DownloadStatus

internal class ItemSyncAction(
    private val viewModel: GenerationViewModel,
    private val bookingCode: String,
    private val details: DownloadStatus,
    private val mode: Int
) {
    suspend operator fun invoke() {
        viewModel.tourRepository.saveTicket(bookingCode, details, mode)
    }
}
