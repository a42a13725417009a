/*
 * Fetches a city's details, merges its categories into the view model's list and syncs their
 * selected flags with the filter.
 */
package app.city.ui2

import android.util.Log
import com.nordator.app.network.data.store.response.CityFullResponse
import result.Failure
import result.Success

suspend fun CityViewModel.loadCategories(cityId: String) {
    val result = cityRepository.getCityDetails(cityId, language)
    cityLoadingState.k(false)
    when (result) {
        is Success -> {
            Log.i("RRR", result.data.toString())
            cityResponse.k(result.data)
            // Add categories that are not known yet.
            (cityResponse.d() as CityFullResponse?)?.categories?.let { categories ->
                val internalCategories = this@loadCategories.categories
                categories.forEach { category ->
                    internalCategories.firstOrNull { it.id == category.id } ?: internalCategories.add(category)
                    Unit
                }
            }
            // Mark categories as selected when the filter selects them.
            this@loadCategories.categories.map { category ->
                category.selected = filter?.categories?.firstOrNull { it.id == category.id }?.selected ?: false
            }
            errorState.k(null)
        }
        is Failure -> {
            handleFailure(result.error)
        }
    }
}
