/*
 * Streams the city view model's paging flow into the fragment's product adapter, collecting only
 * while the fragment's view is at least started.
 */
package app.city.ui

import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.lifecycle.repeatOnLifecycle
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.presentation.screens.city.ExploreCityFragment
import kotlinx.coroutines.flow.collectLatest

class AdapterListener(private val fragment: ExploreCityFragment) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels an unfinished submitData when newer paging data arrives.
            fragment.cityViewModel.pagingFlow.collectLatest {
                @Suppress("UNCHECKED_CAST")
                fragment.productsAdapter.submitData(it as PagingData<Product>)
            }
        }
    }
}
