package app.city.ui2

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.di2.DatesLiveData
import com.nordator.app.network.data.store.response.OverviewResponse
import com.nordator.app.presentation.store.CustomLinearLayoutManager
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

    /** What the overview selects (the current city or country); the explore tab's binding calls it selectedContent. */
    @JvmField val selectedContent = DatesLiveData<SelectedContent?>()
    val selectedContentState get() = selectedContent
    /** The last overview (an OverviewResponse, its top cities those with products). */
    val topCitiesState = MutableLiveData<Any?>()
    val topCitiesResultState = MutableLiveData<Any?>()

    /** The text of the last load's error, or null. */
    val errorState = MutableLiveData<Int?>()
    val loadingState = MutableLiveData(false)

    // The names the explore tab (HomeExploreFragment, its binding and observers) reads the same
    // state under: the overview after a load, its error, and the loading flag.
    @Suppress("UNCHECKED_CAST")
    @JvmField val overview = topCitiesState as MutableLiveData<OverviewResponse?>
    val attractions get() = topCitiesResultState
    val cities get() = errorState
    @JvmField val expanded = loadingState

    /** Whether the tab shows the cities near the user instead of the top ones. */
    val showNearby = MutableLiveData(false)
    @JvmField val enabled = showNearby
    @JvmField val selectedCount = DatesLiveData<Int>()

    // The lists' layout manager and scroll positions, kept while the tab's view is recreated.
    var customLinearLayoutManager: CustomLinearLayoutManager? = null
    var attractionsLayoutState: Parcelable? = null
    var productsScrollState: Parcelable? = null
    var nearbyScrollState: Parcelable? = null
    var topScrollState: Parcelable? = null

    private var latitude: Double? = null
    private var longitude: Double? = null

    /** The store's products for the filter, a page at a time (the tab's product list). */
    val products = Pager(PagingConfig(pageSize = 10)) { StoreProductsSource(this) }.flow.cachedIn(viewModelScope)

    /** Loads the overview, around the position when both coordinates are known. */
    fun loadOverview(latitude: Double?, longitude: Double?) {
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO) { loadCity(latitude, longitude) }
    }

    /** The user's position is known: the overview is asked for around it. */
    fun updateLocation(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
        loadOverview(latitude, longitude)
    }

    /** Loads the overview again, around the last known position. */
    fun refresh() = loadOverview(latitude, longitude)

    fun handleFailure(error: Throwable) {
        errorState.value = R.string.error_generic
    }
}
