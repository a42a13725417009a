package app.city.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.CityConfig
import app.di2.DatesLiveData
import app.repository.DataRepository
import com.cringe.common.domain.models.Result
import com.nordator.app.db.data.SearchItem
import com.nordator.app.presentation.screens.city.data.Filter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds search, load and error state for the city search screen; every repository call runs on
 * Dispatchers.IO.
 */
class SearchViewModel(
    private val repository: DataRepository,
    private val currencyProvider: CityConfig
) : ViewModel() {

    // LiveData for reactive data and loading state
    val loading = MutableLiveData(false)
    val errorMessage = DatesLiveData()
    val searchQuery = MutableLiveData<String>()
    val selectedCity = MutableLiveData<Any?>(null)
    val result = MutableLiveData<Any?>()
    var filter: Filter? = null


    suspend fun loadCityData() {
        loading.k(true)
        // Only the repository call runs on the IO dispatcher; the LiveData updates below run back
        // in the caller's context.
        val response = withContext(Dispatchers.IO) { repository.getSearchItem(0) }
        loading.k(false)
        when (response) {
            is Result.Success -> {
                result.k(response.data )
            }
            is Result.Failure -> {
                // A failure clears the previous result, so old data is not shown next to the new
                // error.
                result.k(null)
                errorMessage.k(response.exception.message)
            }
            else -> {}
        }
    }

    suspend fun saveSearchItem(item: SearchItem) {
        val response = withContext(Dispatchers.IO) { repository.addSearchItem(item) }
        // A successful save changes no state; only a failure is reported, through errorMessage.
        when (response) {
            is Result.Success -> {
            }
            is Result.Failure -> {
                errorMessage.k(response.exception.message)
            }
            else -> {}
        }
    }



    suspend fun searchCities() {
        loading.k(true)
        val response =
            withContext(Dispatchers.IO) {
                // A missing query is sent as an empty string. The filter's language wins over the
                // device locale.
                val query = searchQuery.value ?: ""
                val lang = filter?.lang ?: Locale.getDefault().language
                val currency = currencyProvider.getCurrency().currency
                repository.search(query, lang, currency)
            }
        loading.k(false)

        when (response) {
            is Result.Success -> {
                selectedCity.k(response.data )
            }
            is Result.Failure -> {
                errorMessage.k(response.exception.message)
            }
        }
    }
}
