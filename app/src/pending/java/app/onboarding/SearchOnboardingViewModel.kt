package app.onboarding

import app.di2.CityConfig
import app.di2.DatesLiveData
import app.feedback.PermissionCheck
import app.feedback.ProviderEnabledCheck
import app.repository.DataRepository
import search.CacheSearchSource
import search.LocalSearchSource
import search.RemoteSearchSource
import outcome.Failure2
import outcome.Success
import androidx.lifecycle.V_2
import androidx.lifecycle.u0_2
import com.nordator.app.db.data.SearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the search onboarding state; every observable starts empty, false or null until a check or
 * search publishes into it.
 */
class SearchOnboardingViewModel(
    val searchRepository: DataRepository,
    val locationStore: CityConfig,
    val localSearchSource: LocalSearchSource,
    val cacheSearchSource: CacheSearchSource,
    val remoteSearchSource: RemoteSearchSource
) : u0_2() {
    
    val results = V_2<String?>()
    val isLoading = V_2<Boolean>(false)
    val cachedResults = V_2<List<SearchItem>?>(null)
    val locationEnabled = V_2<Any?>(null)
    val errorMessage = DatesLiveData()

    /**
     * Checks whether location services are enabled.
     */
    suspend fun isGpsEnabled(): Boolean {
        // Any failure of the provider check reads as disabled, so callers never see an exception
        // from this call.
        return when (val result = withContext(Dispatchers.IO, ProviderEnabledCheck(cacheSearchSource.provider))) {
            is Success -> result.value as Boolean
            is Failure2 -> false
        }
    }

    /**
     * Checks whether location access is available without requesting permissions.
     */
    suspend fun isNetworkEnabled(): Boolean {
        // A failed permission check counts as unavailable rather than propagating the error.
        return when (val result = withContext(Dispatchers.IO, PermissionCheck(remoteSearchSource.provider))) {
            is Success -> result.value as Boolean
            is Failure2 -> false
        }
    }

    /**
     * Performs the search and publishes its result or error message.
     */
    suspend fun performSearch() {
        // Loading is set before the IO switch and cleared before the result branches, so it drops
        // to false on success and on failure alike.
        isLoading.k(true)
        val result = withContext(Dispatchers.IO, LoadSearchCountriesCoroutine(this@SearchOnboardingViewModel))
        isLoading.k(false)
        when (result) {
            is Success -> locationEnabled.k(result.value)
            is Failure2 -> errorMessage.k(result.exception.message)
        }
    }
}
