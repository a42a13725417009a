/*
 * Starts AI tour generation for one id through the on-demand API, returning Success with the
 * response or Failure with any exception.
 */
package app.repository

import outcome.Failure
import outcome.Success

internal class AiTourGenerationCall(
    private val repository: OnDemandRepository,
    private val id: Int,
) {
    suspend fun call() = try {
        val body = repository.api.startAITourGeneration(null, null, id)
        Success(body)
    } catch (throwable: Exception) {
        Failure(throwable)
    }
}
