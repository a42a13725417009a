/*
 * Stores the query in map state, runs the repository place search on the IO dispatcher, and
 * publishes the result. A Success has its data cast to a list of place results; each result's ID
 * and name is logged, then the list is stored and isSearching is set. Any other result empties the
 * list and clears isSearching.
 */
package app.generation.state

import android.util.Log
import app.repository.Success
import app.repository.PlaceSearchResult
import app.repository.searchPlaces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal suspend fun searchPlaces(vm: OnDemandMapViewModel, query: String) {
    vm._mapState.value = vm._mapState.value.copy(searchText = query)
    val res = withContext(Dispatchers.IO) { vm.repository.searchPlaces(query) }
    when (res) {
        is Success -> {
            (res.data as List<PlaceSearchResult>).forEach { place ->
                Log.d("Place:${place.id}", place.name)
            }
            vm._mapState.value = vm._mapState.value.copy(
                searchResults = res.data as List<PlaceSearchResult>,
                isSearching = true
            )
        }

        else -> {
            vm._mapState.value = vm._mapState.value.copy(
                searchResults = emptyList(),
                isSearching = false
            )
        }
    }
}
