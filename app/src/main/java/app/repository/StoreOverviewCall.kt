/*
 * Requests the store overview for an optional city in the given language and returns only its data
 * field as Success, or the exception as Failure.
 */
package app.repository

import outcome.Failure
import outcome.Success

internal class StoreOverviewCall(
    private val repository: StoreRepository,
    private val cityId: String?,
    private val language: String
) {
    suspend fun call() = try {
        val result = repository.api.getOverview(
            null,
            null,
            cityId,
            null,
            null,
            language,
            true,
        )
        val body = result.data
        Success(body)
    } catch (throwable: Exception) {
        Failure(throwable)
    }
}
