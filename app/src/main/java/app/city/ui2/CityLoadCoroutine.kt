/*
 * Fetches the city overview for an optional position and publishes it to the view model's state on
 * the main thread. A location JSON is built only from a full coordinate pair, and the repository
 * is asked with a resolved language. The result ends up either as a filtered top-city list or as a
 * handled failure, and the loading flag is cleared either way.
 */
package app.city.ui2

import com.google.gson.Gson
import com.nordator.app.network.data.store.LocationWrapper
import com.nordator.app.network.data.store.response.City
import com.nordator.app.network.data.store.response.OverviewResponse
import com.nordator.app.presentation.store.data.OverviewLocationWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure
import result.Success
import java.util.Locale

suspend fun StoreSearchQueryViewModel.loadCity(latitude: Double?, longitude: Double?) {
    // Longitude goes before latitude in the array, and one missing coordinate drops the location
    // entirely.
    val json = if (latitude != null && longitude != null) {
        Gson().toJson(
            OverviewLocationWrapper(
                LocationWrapper(
                    arrayListOf(longitude, latitude)
                )
            )
        )
    } else null
    val lan = config.language ?: filter?.lang ?: Locale.getDefault().language
    val result = repository.getOverview(json, lan)
    withContext(Dispatchers.Main) {
        when (result) {
            is Success -> {
                selectedContentState.value = (result.data as OverviewResponse).selectedContent
                val response = result.data as OverviewResponse
                // Keep only cities that have items.
                val citiesWithItems = ArrayList<City>()
                for (city in response.topCities) {
                    // A null itemsCount counts as zero, so counts 3, 0 and null keep only the
                    // first city.
                    if ((city.itemsCount ?: 0) > 0) {
                        citiesWithItems.add(city)
                    }
                }
                response.topCities = citiesWithItems
                topCitiesState.value = result.data
                topCitiesResultState.value = topCitiesState.value
                errorState.value = null
            }

            is Failure -> {
                handleFailure(result.error)
                selectedContentState.value = null
            }
        }
        loadingState.value = false
    }
}
