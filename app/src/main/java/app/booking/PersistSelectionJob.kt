package app.booking

import download.DownloadStatus

/**
 * Saves a ticket selection through the tour repository.
 */
internal class PersistSelectionJob(
    private val viewModel: BookingsViewModel,
    private val cyleRo: String,
    private val selection: DownloadStatus,
    private val page: Int
) {
    suspend fun persist() {
        // The tour code, selection and page pass through unchanged; any ordering rules belong to
        // saveTicket.
        viewModel.tourRepository.saveTicket(cyleRo, selection, page)
    }
}
