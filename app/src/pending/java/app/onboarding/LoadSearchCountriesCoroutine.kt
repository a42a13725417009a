package app.onboarding

import app.result.Result
import java.util.Locale

class LoadSearchCountriesCoroutine(private val viewModel: SearchOnboardingViewModel) {
    suspend operator fun invoke(): Result<List<CountrySearchItem>> {
        // An empty query is searched when results holds no value.
        val searchText = viewModel.results.value ?: ""
        // Unlike the other loaders, this one always uses the device locale, not the stored
        // language.
        val lang = Locale.getDefault().language
        val currency = viewModel.locationStore.currentLocation().currency
        return viewModel.searchRepository.search(searchText, lang, currency)
    }
}
