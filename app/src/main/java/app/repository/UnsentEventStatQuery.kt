/*
 * Reads the events that the product DAO's getUnsentEvents returns and hands the list back as
 * Success, or any thrown Exception as Failure.
 */
package app.repository

import app.result.RepoOperationResult
import com.nordator.app.db.data.EventStat

class UnsentEventStatQuery(
    private val repository: TourRepository,
) {

    suspend operator fun invoke(): RepoOperationResult<List<EventStat>> = try {
        val list = repository
            .database
            .getProductDao()
            .getUnsentEvents()

        RepoOperationResult.Success(list)
    } catch (t: Exception) {
        RepoOperationResult.Failure(t)
    }
}
