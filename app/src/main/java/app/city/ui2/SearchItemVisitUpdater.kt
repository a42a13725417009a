/*
 * Stamps a search item with the current time as its last visit, then passes it to the search view
 * model's updateVisited.
 */
package app.city.ui2

import com.nordator.app.db.data.SearchItem
import com.nordator.app.presentation.store.StoreSearchFragment
import java.util.Date

class SearchItemVisitUpdater(private val fragment: StoreSearchFragment, private val item: SearchItem) {
    suspend fun update() {
        val viewModel = fragment.searchViewModel()
        item.lastTimeVisited = Date()
        viewModel.updateVisited(item)
    }
}
