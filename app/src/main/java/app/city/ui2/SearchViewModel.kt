/*
 * Holds the search screen's state in LiveData and fills it from StoreRepository. loadCityData puts
 * recent searches into result, searchCities puts the outcome of a query into selectedCity, and
 * saveSearchItem stores an item; any Failure2 puts its exception message into errorMessage.
 * Repository calls run on Dispatchers.IO, but LiveData values are set after withContext returns,
 * in the caller's context, so these suspend functions must be called from a main-thread coroutine.
 * The getters below return the same LiveData objects under other names, not copies.
 */
package app.city.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.CityConfig
import app.di2.DatesLiveData
import app.repository.StoreRepository
import com.nordator.app.db.data.SearchItem
import com.nordator.app.presentation.screens.city.data.Filter
import java.util.Locale
import result.Failure2
import result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchViewModel(
    private val repository: StoreRepository,
    private val currencyProvider: CityConfig
) : ViewModel() {

    // LiveData for reactive data and loading state
    val loading = MutableLiveData(false)
    val errorMessage = DatesLiveData<String?>()
    val searchQuery = MutableLiveData<String>()
    val selectedCity = MutableLiveData<Any?>(null)
    val result = MutableLiveData<Any?>()
    var filter: Filter? = null

    // The names the search screen (StoreSearchFragment, its binding and listeners) reads the same state under.
    val queryHolder get() = searchQuery
    val query get() = searchQuery
    val recentSearches get() = result
    val isLoading get() = loading
    val searchResponse get() = selectedCity
    /**
     * The aliases only delegate, so search, loadRecent and updateVisited behave exactly like
     * searchCities, loadCityData and saveSearchItem.
     */
    suspend fun search() = searchCities()
    suspend fun loadRecent() = loadCityData()
    suspend fun updateVisited(item: SearchItem) = saveSearchItem(item)


    suspend fun loadCityData() {
        loading.value = true
        val response = withContext(Dispatchers.IO) { repository.getRecentSearches() }
        // Cleared before the result is examined, so loading ends on both Success and Failure2.
        loading.value = false
        when (response) {
            is Success -> {
                result.value = response.data
            }
            is Failure2 -> {
                // Setting null makes observers drop the previous list instead of keeping stale
                // recent searches.
                result.value = null
                errorMessage.value = response.exception.message
            }
            else -> {}
        }
    }

    suspend fun saveSearchItem(item: SearchItem) {
        val response = withContext(Dispatchers.IO) { repository.insertRecentSearchItem(item) }
        when (response) {
            is Success -> {
            }
            is Failure2 -> {
                errorMessage.value = response.exception.message
            }
            else -> {}
        }
    }



    suspend fun searchCities() {
        loading.value = true
        val response =
            withContext(Dispatchers.IO) {
                // A query never set is sent as an empty string.
                val query = searchQuery.value ?: ""
                // A language on the filter wins; otherwise the device language is used, for
                // example "en".
                val lang = filter?.lang ?: Locale.getDefault().language
                val currency = currencyProvider.getCurrency().currency
                repository.search(query, lang, currency)
            }
        loading.value = false

        when (response) {
            is Success -> {
                selectedCity.value = response.data
            }
            is Failure2 -> {
                errorMessage.value = response.exception.message
            }
        }
    }
}
