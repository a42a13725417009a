/*
 * Gets the user's coordinates from the view model's local search source on the main dispatcher. It
 * then asks the search repository, in a separate view-model coroutine, for an overview around them
 * and sends the chosen city to the success handler as a SearchItem. Both failure paths write the
 * error message to the view model and call the failure provider. The loading flag is raised before
 * the overview request and cleared once the request returns or the location lookup fails. invoke
 * returns as soon as the request is launched, not when it finishes.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import com.google.gson.Gson
import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.store.LocationWrapper
import com.nordator.app.network.data.store.response.OverviewResponse
import geo.Coordinates
import com.nordator.app.presentation.store.data.OverviewLocationWrapper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadLocationCoroutine(private val viewModel: SearchOnboardingViewModel, private val onSuccess:SearchResultsHandler, private val onFailure: SearchOnboardingProvider) {
    suspend operator fun invoke() {
        val resultLocations = withContext(Dispatchers.Main) {
            viewModel.localSearchSource.invoke()
        }
        val observable = viewModel.isLoading
        when(resultLocations) {
            is Success -> (resultLocations.value as Coordinates).run {
                val latitude = this.latitude
                val longitude = this.longitude
                observable.value = true
                // Launched in viewModelScope rather than awaited, so the request outlives this
                // call and is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    // The coordinates go longitude first, so latitude 59.3 and longitude 18.0
                    // become [18.0, 59.3] before serializing to JSON for the request.
                    val wrapper = OverviewLocationWrapper(
                        LocationWrapper(
                            arrayListOf(longitude, latitude)
                        )
                    )
                    val locationJson = Gson().toJson(wrapper)
                    val lang = viewModel.locationStore.language ?: Locale.getDefault().language
                    val getOverview = withContext(Dispatchers.IO) {
                        viewModel.searchRepository.getOverview(locationJson, lang)
                    }
                    if (getOverview is Success) {
                        val resultResponse = getOverview.value as OverviewResponse
                        // Use the current city if it has items, otherwise the first nearby city that has some
                        val cityId = resultResponse.currentCity.let {
                            val isReachable = (it?.itemsCount ?: 0) > 0
                            if (it?.id != null && isReachable) it.id
                            else resultResponse.nearbyCities.find { city ->
                                (city.itemsCount ?: 0) > 0
                            }?.id
                        }
                        // cityId is null when the current city has no items and no nearby city has
                        // any, and the SearchItem is still sent with that null id.
                        val searchItem = SearchItem(
                            id = cityId, type = SearchItem.SearchItemType.CITY
                        )
                        onSuccess.invoke(searchItem)
                    } else if (getOverview is Failure) {
                        viewModel.errorMessage.value = getOverview.error.message
                        onFailure.invoke()
                    }
                    // Loading is cleared after the call whatever its result.
                    observable.value = false
                }
            }
            is Failure -> {
                observable.value = false
                viewModel.errorMessage.value = resultLocations.error.message
                onFailure.invoke()
            }
        }
    }
}
