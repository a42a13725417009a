package app.city.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.CityConfig
import app.di2.DatesLiveData
import app.repository.DataRepository
import com.nordator.app.presentation.common.data.LanguageInfo
import com.nordator.app.presentation.screens.city.data.Filter
import result.Failure2
import result.Result2
import result.Success
import api.fetchCities
import kotlinx.coroutines.launch

class ExploreCityViewModel(
    private val service: DataRepository,
    val config: CityConfig,
) : ViewModel() {

    val cityResults: DatesLiveData<CityResults?> = DatesLiveData()
    @JvmField val pageIndex: MutableLiveData<Int> = MutableLiveData(0)
    @JvmField val loadedCount: MutableLiveData<Int> = MutableLiveData(0)
    @JvmField val loading: MutableLiveData<Boolean> = MutableLiveData()

    /** The filter the filter sheet applies; the page merges it into [filterState] once (a page made again does not take it again over a later change). */
    @JvmField val filterEvents: MutableLiveData<Filter?> = DatesLiveData()

    /** What the landmark page's filter holds: its parameters and categories counted, its dates' label. */
    val filterParamsCount = MutableLiveData<Int>()
    val categoriesCount = MutableLiveData<Int>()
    val dateLabel = MutableLiveData<String?>()

    var filterState: DatesLiveData<Filter> = DatesLiveData<Filter>().apply { value = Filter(config.defaultFilterValue()) }

    /** Starts the store filter over from the default language. */
    fun initEmptyFilter() {
        filterState.value = Filter(config.defaultFilterValue())
    }

    fun loadCities(
        pageIndex: Int,
        filter: Filter,
        initialPage: Boolean
    ) {
        viewModelScope.launch {
            // The index is a city's id when the filter is opened from a city, else an attraction's.
            val response: Result2<CityResults?> = if (initialPage) service.fetchCities(
                cityId = pageIndex,
                filter = filter,
                currency = config.portal().currency
            ) else service.fetchCities(
                attractionId = pageIndex,
                filter = filter,
                currency = config.portal().currency
            )
            // A failure leaves cityResults unchanged, so observers keep the last successful data
            // and see no error.
            when (response) {
                is Success -> cityResults.value = response.data as CityResults?
                is Failure2 -> Unit
            }
        }
    }

    fun filterLanguages(codes: List<String>): ArrayList<LanguageInfo> {
        val result: ArrayList<LanguageInfo> = arrayListOf()
        // Every language entry is assumed non-null; a null entry throws here.
        config.languages().forEach { language: LanguageInfo? ->
            if (codes.contains(language!!.code)) {
                // Output keeps the order of config.languages(), not the order of codes, and an
                // empty codes list gives an empty result.
                result.add(language)
            }
        }
        return result
    }
}
