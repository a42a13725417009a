/*
 * Asks the temporary feedback DAO to delete old entries using retentionDays. It returns
 * Success(Unit), or wraps any thrown Exception in Failure.
 */
package app.repository

import outcome.Failure
import outcome.Result
import outcome.Success

class ClearCacheLambda(
    private val repository: TourRepository,
    private val retentionDays: Int
) {
    suspend fun run(): Result {
        return try {
            repository.database.getTempFeedbackDao().deleteOldEntries(retentionDays)
            Success(Unit)
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
