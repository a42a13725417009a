/*
 * Searches routes from a start point with an optional end and distance, sends the ordering filters
 * as one comma-joined value, and wraps the outcome as Success or Failure.
 */
package app.repository

import filter.FilterCriteria
import outcome.Failure
import outcome.Success

internal class SearchRouteCall(
    private val repository: OnDemandRepository,
    private val start: String,
    private val end: String?,
    private val distance: Float?,
    private val orderingFilters: FilterCriteria,
) {

    suspend fun call() =
        try {
            // This local shadows the property and holds the string form of each criterion joined
            // with commas.
            val orderingFilters = orderingFilters.joinToString(separator = ",")
            val body = repository.api.searchRoute(
                null,
                null,
                start,
                end,
                distance,
                orderingFilters,
            )
            Success(body)
        } catch (throwable: Exception) {
            Failure(throwable)
        }
}
