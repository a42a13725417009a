/*
 * Feeds the view model's cities flow into the city adapter while the fragment's view is started,
 * and stops collecting when it stops.
 */
package app.city.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.nordator.app.presentation.store.StoreCitiesFragment
import kotlinx.coroutines.flow.collectLatest

class ViewLifecycleCollector(private val fragment: StoreCitiesFragment) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel().cities.collectLatest {
                fragment.cityAdapter.submitData(it)
            }
        }
    }
}
