/*
 * Runs a Places text search and flattens each returned Place into a PlaceResult. The placesClient
 * property is set from outside. While it is null, searchPlaces returns an empty list without
 * sending a request, so an empty result can mean either no client or no matches.
 */
package app.integrations

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.SearchByTextRequest
import kotlinx.coroutines.tasks.await

class PlacesTextSearcher : AppServices {
    var placesClient: PlacesClient? = null

    /**
     * Sent with every request, this list decides which Place properties the response fills in.
     */
    private val placeFields = listOf(
        Place.Field.ID,
        Place.Field.DISPLAY_NAME,
        Place.Field.FORMATTED_ADDRESS,
        Place.Field.LOCATION,
        Place.Field.RESOURCE_NAME,
        Place.Field.PHOTO_METADATAS,
        Place.Field.PRIMARY_TYPE,
    )

    override suspend fun searchPlaces(maxResults: Int, query: String): List<PlaceResult> {
        val client = placesClient ?: return emptyList()
        // Includes places whether or not they are open, requires a rating of at least 1.0, keeps
        // only strict type matches, ranks by relevance and caps the count at maxResults.
        val request = SearchByTextRequest.builder(query, placeFields)
            .setOpenNow(false)
            .setMinRating(1.0)
            .setStrictTypeFiltering(true)
            .setRankPreference(SearchByTextRequest.RankPreference.RELEVANCE)
            .setMaxResultCount(maxResults)
            .build()
        // A failed search throws, so the caller tells an error from no matches.
        val response = client.searchByText(request).await()
        // Missing values become empty strings or 0.0, so a place with no location maps to latitude
        // 0.0 and longitude 0.0.
        return response.places.map { place ->
            PlaceResult(
                id = place.id ?: "",
                name = place.displayName ?: "",
                address = place.formattedAddress ?: "",
                latitude = place.location?.latitude ?: 0.0,
                longitude = place.location?.longitude ?: 0.0,
            )
        }
    }
}
