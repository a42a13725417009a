/*
 * Fetches one city's details from the repository's API in the given language and returns them as
 * Success, or the caught error as Failure.
 */
package app.repository

import outcome.Failure
import outcome.Success

internal class CityDetailsCall(
    private val repository: DataRepository,
    private val cityId: String,
    private val language: String
) {
    /**
     * Unwraps the response's data; any Exception, cancellation included, becomes Failure.
     */
    suspend fun call() = try {
        // cityId and language are passed to the API unchanged, without any checks here.
        val result = repository.api.getCity(null, null, cityId, language, true)
        val body = result.data
        Success(body)
    } catch (throwable: Exception) {
        Failure(throwable)
    }
}
