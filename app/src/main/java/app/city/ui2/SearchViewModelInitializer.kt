/*
 * Asks the fragment's search view model to load its recent items.
 */
package app.city.ui2

import com.nordator.app.presentation.store.StoreSearchFragment

class SearchViewModelInitializer(private val fragment: StoreSearchFragment) {
    suspend fun initialize() {
        fragment.searchViewModel().loadRecent()
    }
}
