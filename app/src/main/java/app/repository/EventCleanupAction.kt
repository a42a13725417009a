/*
 * Deletes the tips, booking info, stats, options and records of each given event from the local
 * database, all keyed by the event's externalId.
 */
package app.repository

import com.nordator.app.db.data.Event
import com.nordator.app.db.getEventRecordDao

class EventCleanupAction(
    private val repository: TourRepository,
) {
    suspend operator fun invoke(events: List<Event>) {
        // A null externalId is passed to every clear call as an empty string.
        events.forEach { event ->
            repository.database.getTipDao().clearTips(event.externalId.orEmpty())
            repository.database.getBookingInfoDao().clearInfo(event.externalId.orEmpty())
            repository.database.getEventStatDao().clearEventStats(event.externalId.orEmpty())
            repository.database.getOptionDao().clearOptions(event.externalId.orEmpty())
            repository.database.getEventRecordDao().clearRecords(event.externalId.orEmpty())
        }
    }
}
