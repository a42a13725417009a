package app.repository

import app.integrations.PlacesTextSearcher

internal class LoadListLambda(
    private val repository: OnDemandRepository,
    private val searchText: String
) {

    suspend fun invoke(): Result<List<PlaceSearchResult>> {
        return try {
            // If appServices is not a PlacesTextSearcher, the cast throws and the error becomes a
            // Failure; at most 10 places are requested.
            val list = (repository.scheduler as PlacesTextSearcher)
                .searchPlaces(maxResults = 10, query = searchText)
            Success(list)
        } catch (e: Exception) {
            Failure(e)
        }
    }

}
