/*
 * Loads the onboarding city list on the IO dispatcher, using the stored language or else the
 * device language. Each city becomes a city-type SearchItem, the list is cached in the view model
 * and handed to the results handler, and a failed load changes nothing.
 */
package app.onboarding

import app.result.Failure
import app.result.Success
import app.search.loadCities
import com.nordator.app.db.data.Country
import com.nordator.app.db.data.SearchItem
import com.nordator.app.presentation.newintro.data.CitySearchItem
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCitiesCoroutine(private val viewModel: SearchOnboardingViewModel, private val onResult: SearchResultsHandler) {
    suspend operator fun invoke() {
        val lang = viewModel.locationStore.language ?: Locale.getDefault().language
        val result = withContext(Dispatchers.IO) {
            loadCities(
                viewModel.searchRepository, lang
            )
        }
        when(result) {
            is Success -> {
                viewModel.cachedResults.value = (result.value as List<CitySearchItem>).map {
                    SearchItem(
                        id = it.id, name = it.name, type = SearchItem.SearchItemType.CITY,
                        country = Country(name = it.country)
                    )
                }
                // Reads back the cache just written, so the handler gets the same list the view
                // model holds.
                onResult.invoke(viewModel.cachedResults.value ?: listOf<SearchItem>())
            }
            is Failure -> {}
        }
    }
}
