/*
 * Searches places by free text through the repository's scheduler, which must be a
 * PlacesTextSearcher, and returns at most ten results.
 */
package app.repository

import app.integrations.PlacesTextSearcher
import kotlinx.coroutines.CancellationException

internal class LoadListLambda(
    private val repository: OnDemandRepository,
    private val searchText: String
) {

    suspend fun invoke(): Result<List<PlaceSearchResult>> {
        return try {
            // If the scheduler is not a PlacesTextSearcher the cast throws, and that exception
            // ends up as a Failure.
            val list = (repository.scheduler as PlacesTextSearcher)
                .searchPlaces(maxResults = 10, query = searchText)
            Success(list)
        } catch (e: Exception) {
            // Cancellation has to reach the caller instead of becoming a failure result
            if (e is CancellationException) throw e
            Failure(e)
        }
    }

}
