/*
 * Reports whether the product DAO's lookup by the given id returns any event whose id equals it;
 * DAO exceptions propagate.
 */
package app.repository

class EventStatExistsCheck(
    private val repository: TourRepository,
    private val eventId: String?,
) {

    suspend operator fun invoke(): Boolean {
        val eventStats = repository
            .database
            .getProductDao()
            .getEventsById(eventId)

        return eventStats.any { it.id == eventId }
    }
}
