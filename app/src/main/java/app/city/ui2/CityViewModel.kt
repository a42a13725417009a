/*
 * Holds the state of a city screen: a paged event stream, the loaded city details and a category
 * list. Loading a city runs the details call in the view model scope. It then publishes the
 * response and a selected-content entry and invalidates the paging source so pages are reloaded. A
 * failed call emits a generic error instead.
 */
package app.city.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.nordator.app.R
import com.nordator.app.network.data.store.response.CityFullResponse
import com.nordator.app.presentation.common.data.ContentType
import com.nordator.app.presentation.common.data.SelectedContent
import kotlinx.coroutines.launch
import com.nordator.app.presentation.common.data.Category
import app.repository.CityDetailsCall
import app.repository.DataRepository
import app.di2.CityConfig
import app.di2.DatesLiveData
import java.util.ArrayList
import java.util.Locale

class CityViewModel(repository: DataRepository, config: CityConfig) : FavoritesViewModel(repository, config) {
    /**
     * The Pager factory sets this to the newest paging source it created.
     */
    var pendingTask: CityPagingSource? = null
    val cityRepository: DataRepository = repository
    val cityLoadingState: DatesLiveData<Boolean> = DatesLiveData<Boolean>().apply { value = false }
    val contentState: DatesLiveData<Any> = DatesLiveData()
    @JvmField val cityResponse = MutableLiveData<CityFullResponse?>()
    val overviewState: DatesLiveData<Any> = DatesLiveData()
    val language: String = config.language ?: Locale.getDefault().language
    val categories: ArrayList<Category> = arrayListOf()
    /**
     * Pages hold five items, and cachedIn keeps one shared stream alive in viewModelScope across
     * collectors.
     */
    val events = Pager(PagingConfig(5), null) { CityPagingSource(this, 2).also { pendingTask = it } }.flow.cachedIn(viewModelScope)

    /** The cities list's loading flag. */
    val pending get() = cityLoadingState

    /** Loads the city (its name, categories, attractions), selects it, then lists its products again. */
    fun loadCity(cityId: String) {
        loadingState.value = true
        viewModelScope.launch {
            // Any result other than app.billing.Success, or a null value, is treated as failure.
            val city = (CityDetailsCall(cityRepository, cityId, language).call() as? app.billing.Success)?.value as CityFullResponse?
            if (city != null) {
                cityResponse.value = city
                selectedContent.value = SelectedContent(city.id, city.name, ContentType.CITY)
                pagingSource.invalidate()
            } else {
                errorInfo.tryEmit(R.string.error_generic)
            }
            // Cleared on both branches, after the state writes.
            loadingState.value = false
        }
    }
}
