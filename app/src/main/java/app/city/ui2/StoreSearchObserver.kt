/*
 * One lifecycle observer whose kind picks how a value is handled. Kind 0 reacts to a new query by
 * restarting the search, kind 1 fills the recent-searches adapter, and any other kind shows search
 * results. The fragment holds the shared search job and both adapters, which these branches read
 * and replace.
 */
package app.city.ui2

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.di2.AnalyticsTracker
import app.presentation.product.BaseActivity
import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.store.response.SearchResponse
import com.nordator.app.presentation.store.StoreSearchFragment
import kotlinx.coroutines.launch

class StoreSearchObserver(private val fragment: StoreSearchFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val newQuery = value as String
                // Any running search is cancelled on every new query, even one too short to
                // search; its loading ends with it (a cancelled search never clears it itself).
                fragment.searchJob?.cancel()
                fragment.searchViewModel().loading.value = false
                // Queries under three characters, such as "ab", stop after the cancel; "abc" and
                // longer start a new search.
                if (newQuery.length >= 3) {
                    // The job is stored on the fragment so the next query can cancel it.
                    fragment.searchJob = fragment.searchViewModel().viewModelScope.launch {
                        fragment.searchViewModel().search()
                    }
                }
            }
            1 -> {
                // A null list leaves the adapter's current items in place.
                val items = value as ArrayList<SearchItem>?
                val adapter = fragment.recentlyAdapter
                if (items != null) {
                    adapter.itemsList = items
                }
            }
            else -> {
                val response = value as SearchResponse?
                if (response != null) {
                    (fragment.activity as? BaseActivity)?.addTrackingParam("coupon")
                    (fragment.activity as? BaseActivity)?.addTrackingParam("sub_id")
                    (fragment.activity as? BaseActivity)?.addTrackingParam("~click_id")
                    (fragment.activity as? BaseActivity)?.addTrackingParam("affiliate_name")
                    val adapter = fragment.resultAdapter
                    val results = response.results
                    if (results != null) {
                        adapter.itemsList = results
                    }
                    // Reports the query held in the view model and the number of results returned.
                    AnalyticsTracker.track(fragment, "search", mapOf(
                        "query" to fragment.searchViewModel().queryHolder.value,
                        "results_count" to response.results.size
                    ))
                }
            }
        }
    }
}
