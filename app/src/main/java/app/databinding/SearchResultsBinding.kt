/*
 * Binds a search screen's views to four LiveData values of a view model (recent searches, loading
 * flag, search response and query) and routes clicks on the back button and the clear icon to a
 * fragment. Each change reported through onFieldChange sets one bit in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, recomputes only the view state whose
 * masks match, and writes it to the views. The visibility of the loading indicator, clear icon,
 * no-content view, results list and recent-search container comes from combinations of query
 * length, loading flag and result count. The init block assigns views and listeners, then calls
 * invalidateAll so the first pass binds everything.
 */
package app.databinding

import adapters.ViewBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.nordator.app.R
import com.nordator.app.network.data.store.response.SearchResponse
import app.event.coroutines.hideFragmentKeyboard

import databinding.ViewDataBinding
/**
 * The private constructor receives the view array built by mapBindings; slots 1, 4, 6, 8, 9, 10
 * and 15 go to the base class, while slots 0, 2, 3, 5 and 7 are taken in init.
 */
class SearchResultsBinding private constructor(
    view: View,
    os: Array<Any?>,
) : SearchResultsBaseBinding(null, view, os[4] as Button, os[6] as TextView, os[15] as RecyclerView, os[9] as RecyclerView, os[8] as TextView, os[10] as RecyclerView, os[1] as SearchView), ClickHandler {

    /**
     * 16 is the size of the view array, which must cover the highest slot used, os[15].
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 16, null, sViewsWithIds))

    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val clearInputIcon: ImageView

    @JvmField
    val loading: CircularProgressIndicator

    @JvmField
    val noContent: ConstraintLayout

    @JvmField
    val recentlySearchContainer: ConstraintLayout

    @JvmField
    val backClickListener: ClickListener

    @JvmField
    val clearClickListener: ClickListener

    /**
     * 64 (0x40) is the full-rebind bit; every mask in executeBindings() contains it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR drops any pending single-field bits, since the full-rebind
            // bit makes every block run anyway.
            mDirtyFlags = 64L
        }
        // requestRebind is called outside the lock, after the new flag value is already visible to
        // executeBindings.
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including a lone full-rebind bit.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The bit set for each field is 1 shl localFieldId, matching the first argument of updateLiveDataRegistration() in executeBindings().
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Returns true only when a change was recorded; an unknown local id leaves the flags
        // unchanged and yields false.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelRecentSearches(`object` as LiveData<ArrayList<*>?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelIsLoading(`object` as LiveData<Boolean?>?, fieldId)
            }
            2 -> {
                return onChangeViewModelSearchResponse(`object` as LiveData<SearchResponse?>?, fieldId)
            }
            3 -> {
                return onChangeViewModelQuery(`object` as LiveData<String?>?, fieldId)
            }
        }
        return false
    }

    // fieldId 0 stands for a change of the whole live data
    private fun onChangeViewModelRecentSearches(viewModelRecentSearches: LiveData<ArrayList<*>?>?, fieldId: Int): Boolean {
        // Only fieldId 0 counts as a change; any other id returns false with no bit set, and the
        // other three handlers follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(viewModelIsLoading: LiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSearchResponse(viewModelSearchResponse: LiveData<SearchResponse?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelQuery(viewModelQuery: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Because the flags are snapshotted and cleared together, changes that arrive during
            // this pass set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        var noResultText: String? = null
        var viewModelSearchResponseGetValue: SearchResponse? = null
        var recentSearchesNotEmpty = false
        var loadingVisible = false
        var clearVisible = false
        // Stays 0 unless the padding block runs, and the padding is only applied under that same
        // mask, so this default is never written to the view.
        var searchBarEndPadding = 0.0f
        var queryTooShort = false
        var resultsVisible = false
        var noContentVisible = false
        // 0x6f covers the four LiveData bits, the full-rebind bit 0x40, and 0x20.
        if ((dirtyFlags and 0x6fL) != 0L) {
            if ((dirtyFlags and 0x61L) != 0L) {
                // read viewModel.recentSearches
                val viewModelRecentSearches = viewModel?.recentSearches
                // Registration id 0 matches case 0 in onFieldChange, so later changes to this
                // LiveData set bit 0x1; a null viewModel gives a null list, which counts as empty.
                updateLiveDataRegistration(0, viewModelRecentSearches)
                val viewModelRecentSearchesGetValue = viewModelRecentSearches?.value as ArrayList<*>?
                recentSearchesNotEmpty = (viewModelRecentSearchesGetValue?.size ?: 0) > 0
            }
            // Loading, response and query are read together because noContentVisible depends on
            // all three.
            if ((dirtyFlags and 0x6eL) != 0L) {
                // All three LiveData are read and re-registered whenever any one of their bits is
                // dirty.
                val viewModelIsLoading = viewModel?.isLoading
                val viewModelSearchResponse = viewModel?.searchResponse
                val viewModelQuery = viewModel?.query
                updateLiveDataRegistration(1, viewModelIsLoading)
                updateLiveDataRegistration(2, viewModelSearchResponse)
                updateLiveDataRegistration(3, viewModelQuery)
                val viewModelIsLoadingGetValue = viewModelIsLoading?.value as Boolean?
                viewModelSearchResponseGetValue = viewModelSearchResponse?.value as SearchResponse?
                val viewModelQueryGetValue = viewModelQuery?.value as String?
                loadingVisible = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue)
                val viewModelSearchResponseResults = viewModelSearchResponseGetValue?.results
                // A null query counts as length 0.
                val viewModelQueryLength = viewModelQueryGetValue?.length ?: 0
                val notLoading = !loadingVisible
                // Three characters is the cutoff. For example, the query "ab" (length 2) hides the
                // no-content view and the results, and shows recent searches.
                val queryLongEnough = viewModelQueryLength >= 3
                val resultsSize = viewModelSearchResponseResults?.size ?: 0
                // Example: query "abcd", not loading, and a response with zero results gives
                // noContentVisible true; a null response also yields size 0, so it shows the
                // no-content view as well.
                noContentVisible = notLoading and queryLongEnough and (resultsSize == 0)
                // In the same example, resultsSize 0 makes hasResults false, so resultsVisible is
                // false.
                val hasResults = (dirtyFlags and 0x6cL) != 0L && resultsSize > 0
                if ((dirtyFlags and 0x6aL) != 0L) {
                    val queryNotEmpty = viewModelQueryLength > 0
                    // Example: query "a" while loading hides the clear icon but still selects the
                    // wide padding.
                    clearVisible = queryNotEmpty and notLoading
                    val widePadding = queryNotEmpty or loadingVisible
                    if (widePadding) {
                        // Bits 0x100 and 0x80 only record the branch taken; the dimension below is
                        // chosen from widePadding directly.
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                    // A non-empty query or an active load selects the wider end padding; otherwise
                    // the default screen padding is used.
                    searchBarEndPadding = this.searchBar.getResources().getDimension(if (widePadding) R.dimen.start_padding_search_result else R.dimen.start_padding_screen_default)
                }
                if ((dirtyFlags and 0x6cL) != 0L) {
                    // Query "ab" sets queryTooShort and 0x400, while "abcd" sets 0x200, which
                    // makes recentlySearchVisible depend on whether a response exists.
                    queryTooShort = viewModelQueryLength < 3
                    if (queryTooShort) {
                        // 0x400 and 0x200 are local bits for the query-length branch; 0x200 feeds
                        // recentlySearchVisible.
                        dirtyFlags = dirtyFlags or 0x400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                }
                // Results show only when the query is at least 3 characters, a response exists and
                // it has at least one result.
                resultsVisible = if ((dirtyFlags and 0x6cL) != 0L) queryLongEnough and (viewModelSearchResponseGetValue != null) and hasResults else false
                if ((dirtyFlags and 0x68L) != 0L) {
                    // The query fills the format argument of the string resource; a null query is
                    // passed on as null.
                    noResultText = this.resultText.getResources().getString(R.string.info_no_result_for_search_f, viewModelQueryGetValue)
                }
            }
        }
        // Recent searches show when the query is too short, or when it is long enough but no
        // response has arrived yet.
        var recentlySearchVisible = (dirtyFlags and 0x200L) != 0L && viewModelSearchResponseGetValue == null
        // queryFlags gates the writes of both recentlySearchVisible and resultsVisible below.
        val queryFlags = dirtyFlags and 0x6cL
        if (queryFlags != 0L) {
            if (queryTooShort) {
                recentlySearchVisible = true
            }
        } else {
            // Only the local value is reset; the container is written only when queryFlags is
            // non-zero, so here it keeps its previous visibility.
            recentlySearchVisible = false
        }
        if ((dirtyFlags and 0x40L) != 0L) {
            // Listeners are attached only on a full rebind, because the listener objects are fixed
            // in init.
            this.buttonBackInFragment.setOnClickListener(backClickListener)
            this.clearInputIcon.setOnClickListener(clearClickListener)
        }
        if ((dirtyFlags and 0x6aL) != 0L) {
            ViewBindingAdapters.setVisible(this.clearInputIcon, clearVisible)
            val searchBarView = this.searchBar
            // round to whole pixels, keeping a non-zero size at least one pixel
            var paddingEnd = (0.5f + searchBarEndPadding).toInt()
            if (paddingEnd == 0) {
                if (searchBarEndPadding == 0.0f) {
                    paddingEnd = 0
                } else if (searchBarEndPadding > 0.0f) {
                    paddingEnd = 1
                } else {
                    paddingEnd = -1
                }
            }
            // Only the end padding changes; start, top and bottom are read back from the view and
            // passed through unchanged.
            searchBarView.setPaddingRelative(searchBarView.getPaddingStart(), searchBarView.getPaddingTop(), paddingEnd, searchBarView.getPaddingBottom())
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            // Driven only by the loading bit and the full-rebind bit.
            ViewBindingAdapters.setVisible(this.loading, loadingVisible)
        }
        if ((dirtyFlags and 0x6eL) != 0L) {
            ViewBindingAdapters.setVisible(this.noContent, noContentVisible)
        }
        if (queryFlags != 0L) {
            ViewBindingAdapters.setVisible(this.recentlySearchContainer, recentlySearchVisible)
            // The results list is shown or hidden under the same mask as the recent-search
            // container.
            ViewBindingAdapters.setVisible(this.suggestionList, resultsVisible)
        }
        if ((dirtyFlags and 0x68L) != 0L) {
            TextViewBindingAdapter.setText(this.resultText, noResultText)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            // The recent-search list and its title share one flag, so both hide when the list is
            // null or empty.
            ViewBindingAdapters.setVisible(this.recentlySearchResultsList, recentSearchesNotEmpty)
            ViewBindingAdapters.setVisible(this.recentlySearchTitle, recentSearchesNotEmpty)
        }
    }

    /**
     * Case 1 is the clear icon and case 2 is back, matching the ids in init.
     */
    override fun onClick(view: View, clickCase: Int) {
        when (clickCase) {
            1 -> {
                // A null fragment skips the action.
                val fragment = fragment
                fragment?.let {
                    // Passing true submits the now empty query, so the search state resets.
                    it.binding.searchBar.setQuery("", true)
                }
            }
            2 -> {
                val fragment = fragment
                fragment?.let {
                    // The keyboard is hidden before the activity finishes; a fragment with no
                    // activity only hides the keyboard.
                    it.hideFragmentKeyboard()
                    it.activity?.finish()
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // These views get slots 11 to 15 in the 16-element view array, after the bound views 0
            // to 10.
            sViewsWithIds.put(R.id.resultText, 11)
            sViewsWithIds.put(R.id.loading, 12)
            sViewsWithIds.put(R.id.noContent, 13)
            sViewsWithIds.put(R.id.results, 14)
            sViewsWithIds.put(R.id.emptyResult, 15)
        }
    }

    /**
     * Order matters: fields are assigned and listeners created before invalidateAll, so the first
     * executeBindings finds non-null listeners to attach.
     */
    init {
        buttonBackInFragment.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        clearInputIcon = os[2] as ImageView
        clearInputIcon.setTag(null)
        loading = os[3] as CircularProgressIndicator
        loading.setTag(null)
        noContent = os[5] as ConstraintLayout
        noContent.setTag(null)
        recentlySearchContainer = os[7] as ConstraintLayout
        recentlySearchContainer.setTag(null)
        resultText.setTag(null)
        recentlySearchResultsList.setTag(null)
        recentlySearchTitle.setTag(null)
        suggestionList.setTag(null)
        searchBar.setTag(null)
        setRootTag(view)
        // listeners
        backClickListener = ClickListener(this, 2)
        clearClickListener = ClickListener(this, 1)
        invalidateAll()
    }
}
