/*
 * Passes product paging data to the fragment's adapter while its view is at least started;
 * collectLatest cancels an unfinished submission when newer data arrives.
 */
package app.explore.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectProducts(fragment: HomeExploreFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.products.collectLatest { pagingData ->
            fragment.productsAdapter.submitData(pagingData)
        }
    }
}
