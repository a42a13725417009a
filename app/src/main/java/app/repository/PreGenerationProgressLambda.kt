/*
 * Queries the pre-generation progress for an optional start and end of a range, passing nulls
 * through unchanged, and returns only the generationProgress value.
 */
package app.repository

internal class PreGenerationProgressLambda(
    private val repository: OnDemandRepository,
    private val rangeStart: Int?,
    private val rangeEnd: Int?
) {

    suspend fun invoke(): Result<Int> {
        return try {
            val progress = repository.api.getPreGenerationProgress(null, null, rangeStart, rangeEnd)
            Success(progress.generationProgress)
        } catch (e: Exception) {
            Failure(e)
        }
    }

}
