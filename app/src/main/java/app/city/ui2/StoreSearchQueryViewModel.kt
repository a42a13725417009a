package app.city.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.CityConfig
import app.repository.StoreRepository
import com.nordator.app.R
import com.nordator.app.presentation.common.data.SelectedContent
import com.nordator.app.presentation.screens.city.data.Filter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The explore tab's state: the overview of the store (top cities with products, nearby cities, top
 * attractions) around the user's position, and what it selects (the current city or country).
 * loadCity (CityLoadCoroutine) fills it.
 */
class StoreSearchQueryViewModel(
    val repository: StoreRepository,
    val config: CityConfig,
) : ViewModel() {

    /** The store filter whose language the overview is asked in when no language is set. */
    var filter: Filter? = null

    val selectedContentState = MutableLiveData<SelectedContent?>()
    /** The last overview (an OverviewResponse, its top cities those with products). */
    val topCitiesState = MutableLiveData<Any?>()
    val topCitiesResultState = MutableLiveData<Any?>()

    /** The text of the last load's error, or null. */
    val errorState = MutableLiveData<Int?>()
    val loadingState = MutableLiveData(false)

    /** Loads the overview, around the position when both coordinates are known. */
    fun loadOverview(latitude: Double?, longitude: Double?) {
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO) { loadCity(latitude, longitude) }
    }

    fun handleFailure(error: Throwable) {
        errorState.value = R.string.error_generic
    }
}
