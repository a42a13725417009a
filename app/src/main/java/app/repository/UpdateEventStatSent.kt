/*
 * Sets the sent flag for one id via the data DAO, returning updateSent's Int as Success.
 */
package app.repository

import app.result.RepoOperationResult

class UpdateEventStatSent(
    private val repository: TourRepository,
    private val idText: String,
    private val sent: Boolean,
) {

    suspend operator fun invoke(): RepoOperationResult<Int> = try {
        // A non-numeric idText makes toInt throw, which comes back as Failure.
        val count = repository
            .database
            .getDataDao()
            .updateSent(id = idText.toInt(), sent = sent)

        RepoOperationResult.Success(count)
    } catch (t: Exception) {
        RepoOperationResult.Failure(t)
    }
}
