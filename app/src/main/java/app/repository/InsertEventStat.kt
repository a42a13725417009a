/*
 * Inserts one event stat through the product DAO and returns the Long that insertSync yields as
 * Success, or any thrown Exception as Failure.
 */
package app.repository

import app.result.RepoOperationResult
import com.nordator.app.db.data.EventStat

class InsertEventStat(
    private val repository: TourRepository,
    private val stat: EventStat
) {

    suspend operator fun invoke(): RepoOperationResult<Long> = try {
        val id = repository.database.getProductDao().insertSync(stat)
        RepoOperationResult.Success(id)
    } catch (t: Exception) {
        RepoOperationResult.Failure(t)
    }
}
