/*
 * Debounces typing in the search box: each text change cancels the pending job and launches one
 * that, after 500 ms on the main thread, writes the query to the view model's query holder.
 */
package app.city.ui2

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import com.nordator.app.presentation.store.StoreSearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The Ref lets this listener and its creator share the pending job.
 */
class SearchQueryTextListener(private val queryJob: Ref.ObjectRef<Job>, private val fragment: StoreSearchFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        queryJob.element?.cancel()
        queryJob.element = fragment.searchViewModel().viewModelScope.launch(Dispatchers.Main) {
            // A change typed less than 500 ms later cancels this wait, so quickly typing "abc"
            // publishes only "abc".
            delay(500)
            fragment.searchViewModel().queryHolder.value = query
        }
        return true
    }
}
