/*
 * Acts on a StoreCitiesFragment according to the type code fixed at construction. Code 0 applies a
 * Filter and invalidates the paging source so pages reload. Code 1 sets the loader from whether
 * the results are empty, and code 2 shows an error dialog and hides the loader. Any other code
 * tints the toolbar's navigation icon. Each branch casts p1 to the type it expects.
 */
package app.city.ui2

import app.event.coroutines.setVisible
import app.event.coroutines.showFragmentErrorDialog
import app.event.coroutines.tintNavigationIcon
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.store.StoreCitiesFragment

class StoreCitiesLambda(private val fragment: StoreCitiesFragment, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val filter = p1 as Filter
                fragment.viewModel.filter = filter
                fragment.viewModel.pagingSource?.invalidate()
            }

            1 -> {
                val paginationResponse = p1 as PaginationResponse
                if (paginationResponse.results.isEmpty()) {
                    fragment.binding.loader.setVisible(false)
                } else {
                    fragment.binding.loader.setVisible(true)
                }
            }

            2 -> {
                // A null value skips the dialog, but the loader is still hidden.
                val error = p1 as Int?
                error?.let {
                    fragment.showFragmentErrorDialog(it)
                }
                fragment.binding.loader.setVisible(false)
            }

            else -> {
                // The cast only checks the argument and throws if p1 is not a non-null Boolean.
                p1 as Boolean
                fragment.binding.toolbar.tintNavigationIcon(2131099707)
            }
        }
    }
}
