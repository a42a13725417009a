/*
 * Routes a result to the fragment according to type. The result must match the cast that the type
 * selects, or a ClassCastException is thrown.
 */
package app.onboarding

import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.store.response.SearchResponse
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment

class SearchResultsHandler(
    val fragment: SearchOnboardingScreenFragment,
    val type: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    // type 0: show a list of items, 1: show the results of a response, other: save the selected item
    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                val searchResults = result as List<SearchItem>
                fragment.adapter.submitList(searchResults)
            }
            1 -> {
                // A null response, or a response with null results, is passed on as null.
                val searchResponse = result as SearchResponse?
                fragment.adapter.submitList(searchResponse?.results)
            }
            else -> {
                // Any type other than 0 or 1, such as 2, lands here. A null result fails this
                // cast.
                val selectedItem = result as SearchItem
                fragment.viewModel.selectItem(selectedItem)
            }
        }
    }
}
