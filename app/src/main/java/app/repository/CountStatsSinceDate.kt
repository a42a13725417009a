/*
 * Asks the data DAO's countSince for the count matching the given access code and date, wrapping
 * it in Success or any thrown Exception in Failure.
 */
package app.repository

import app.result.RepoOperationResult
import java.util.Date

class CountStatsSinceDate(
    private val repository: TourRepository,
    private val accessCode: String,
    private val since: Date
) {

    suspend operator fun invoke(): RepoOperationResult<Int> = try {
        val count = repository
            .database
            .getDataDao()
            .countSince(date = since, accessCode = accessCode)

        RepoOperationResult.Success(count)
    } catch (t: Exception) {
        RepoOperationResult.Failure(t)
    }
}
