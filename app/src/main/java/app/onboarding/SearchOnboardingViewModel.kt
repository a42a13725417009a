/*
 * Holds the onboarding search state in LiveData and runs the work behind it. Location checks call
 * their sources on the IO dispatcher and turn any failure into false. A search toggles isLoading
 * around its work, then publishes either the value or the error message. City and location loading
 * run on viewModelScope, so clearing the view model cancels them.
 */
package app.onboarding

import app.di2.CityConfig
import app.di2.DatesLiveData
import app.repository.StoreRepository
import app.feedback.ProviderEnabledCheck as CacheSearchSource
import app.feedback.CurrentLocationRequest as LocalSearchSource
import app.feedback.PermissionCheck as RemoteSearchSource
import outcome.Failure2
import outcome.Success
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordator.app.db.data.SearchItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchOnboardingViewModel(
    val searchRepository: StoreRepository,
    val locationStore: CityConfig,
    val localSearchSource: LocalSearchSource,
    val cacheSearchSource: CacheSearchSource,
    val remoteSearchSource: RemoteSearchSource
) : ViewModel() {
    
    /**
     * Holds the query text that SearchQueryListener writes after its delay.
     */
    val results = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>(false)
    /**
     * Starts as null; OnSearchTextChanged shows this list when the query is emptied.
     */
    val cachedResults = MutableLiveData<List<SearchItem>?>(null)
    val locationEnabled = MutableLiveData<Any?>(null)
    val errorMessage = DatesLiveData<String?>()

    /** Lists the cities to pick from (LoadCitiesCoroutine) and hands them to [onResult]. */
    fun loadCities(onResult: SearchResultsHandler) {
        viewModelScope.launch { LoadCitiesCoroutine(this@SearchOnboardingViewModel, onResult)() }
    }

    /** Finds the city at the device's location (LoadLocationCoroutine): [onSuccess] gets it, [onFailure] runs without one. */
    fun loadLocation(onSuccess: SearchResultsHandler, onFailure: SearchOnboardingProvider) {
        viewModelScope.launch { LoadLocationCoroutine(this@SearchOnboardingViewModel, onSuccess, onFailure)() }
    }

    /**
     * Checks whether location services are enabled.
     */
    suspend fun isGpsEnabled(): Boolean {
        // Any result other than Success, including Failure2, counts as disabled. A Success value
        // that is not a Boolean throws ClassCastException.
        return when (val result = withContext(Dispatchers.IO) { cacheSearchSource.execute() }) {
            is Success -> result.value as Boolean
            is Failure2 -> false
            else -> false
        }
    }

    /**
     * Checks whether location access is available without requesting permissions.
     */
    suspend fun isNetworkEnabled(): Boolean {
        // Uses the same reduction as isGpsEnabled, applied to remoteSearchSource.
        return when (val result = withContext(Dispatchers.IO) { remoteSearchSource.execute() }) {
            is Success -> result.value as Boolean
            is Failure2 -> false
            else -> false
        }
    }

    /**
     * Performs the search and publishes its result or error message.
     */
    suspend fun performSearch() {
        // LiveData values must be set on the main thread. withContext returns to the caller's
        // context, so calling this from the main thread keeps every set here valid.
        isLoading.value = true
        // The finally clears isLoading even when the search throws or is cancelled. An exception
        // then propagates before either result field is set.
        val result = try {
            withContext(Dispatchers.IO) { LoadSearchCountriesCoroutine(this@SearchOnboardingViewModel)() }
        } finally {
            isLoading.value = false
        }
        // Success feeds locationEnabled and Failure2 feeds errorMessage, whose message may be
        // null. Any other result is ignored.
        when (result) {
            is Success -> locationEnabled.value = result.value
            is Failure2 -> errorMessage.value = result.exception.message
        }
    }
}
