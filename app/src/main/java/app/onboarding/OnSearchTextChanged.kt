/*
 * Handles each search text change by cancelling the fragment's running search, then either
 * searching again or restoring cached results, depending on the query's length.
 */
package app.onboarding

import androidx.lifecycle.lifecycleScope
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment
import kotlinx.coroutines.launch

class OnSearchTextChanged(val fragment: SearchOnboardingScreenFragment) : kotlin.jvm.internal.Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(query: String) {
        fragment.searchJob?.cancel()

        // Queries of one or two characters, such as "ab", only cancel the old search and leave the
        // current list shown.
        if (query.length >= 3) {
            fragment.searchJob = fragment.lifecycleScope.launch {
                fragment.searchViewModel.performSearch()
            }
        } else if (query.isEmpty()) {
            fragment.adapter.submitList(fragment.searchViewModel.cachedResults.value)
        }
    }
}
