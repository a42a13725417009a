package app.repository

/** Reads the stored events of a tour code and hands them to [cleanup], which removes their content. */
class EventsByCyleRoQuery(
    private val repository: TourRepository,
    private val code: String,
    private val cleanup: EventCleanupAction,
) {
    suspend operator fun invoke() {
        cleanup(repository.database.getStickerDao().getEventsByCode(code))
    }
}
