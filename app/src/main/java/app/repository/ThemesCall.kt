/*
 * Fetches themes from the on-demand API as Success, or Failure carrying any exception.
 */
package app.repository

import outcome.Failure
import outcome.Success

internal class ThemesCall(
    private val repository: OnDemandRepository,
) {
    suspend fun call() = try {
        val body = repository.api.getThemes(null, null)
        Success(body)
    } catch (throwable: Exception) {
        Failure(throwable)
    }
}
