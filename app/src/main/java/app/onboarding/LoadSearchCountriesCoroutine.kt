/*
 * Queries the search repository with the view model's results text (empty if unset), the device
 * language and the stored currency, and returns the raw result.
 */
package app.onboarding

import app.result.RepoOperationResult
import java.util.Locale

class LoadSearchCountriesCoroutine(private val viewModel: SearchOnboardingViewModel) {
    suspend operator fun invoke(): RepoOperationResult<*> {
        val searchText = viewModel.results.value ?: ""
        val lang = Locale.getDefault().language
        val currency = viewModel.locationStore.getCurrency().currency
        return viewModel.searchRepository.search(searchText, lang, currency)
    }
}
