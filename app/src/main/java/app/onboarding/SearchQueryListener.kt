/*
 * Debounces search input. Each text change cancels the pending update, and the text reaches the
 * view model only after 500 ms without further changes.
 */
package app.onboarding

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(val fragment: SearchOnboardingScreenFragment) : SearchView.OnQueryTextListener {
    
    var searchJob: Job? = null

    /**
     * Handles query text change.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob?.cancel()
        searchJob = fragment.lifecycleScope.launch(Dispatchers.Main) {
            // Typing "p", "pa", "par" within 500 ms publishes only "par", 500 ms after the last
            // key.
            delay(500)
            fragment.searchViewModel.results.value = newText
        }
        return true
    }

    /**
     * Handles query text submit.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false
}
