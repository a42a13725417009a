package app.booking

/**
 * Runs the tour sync and hands its result back unchanged.
 */
internal class ResultFetcher(private val viewModel: BookingsViewModel) {
    /**
     * Any failure stays inside the returned Result; nothing here throws it or logs it.
     */
    suspend fun fetch(): Result<Any?> {
        return viewModel.tourRepository.syncTours()
    }
}
