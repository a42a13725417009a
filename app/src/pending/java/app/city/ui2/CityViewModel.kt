package app.city.ui2

import A3.C_2
import A3.K0_2
import A3.q1_2
import A3.r1_2
import androidx.lifecycle.V_2
import androidx.lifecycle.viewModelScope
import com.nordator.app.presentation.common.data.Category
import app.repository.DataRepository
import app.di2.CityConfig
import app.di2.DatesLiveData
import java.util.ArrayList
import java.util.Locale

class CityViewModel(repository: DataRepository, config: CityConfig) : FavoritesViewModel(repository, config) {
    /**
     * Holds the latest paging source created by the provider lambda of kind 1.
     */
    var pendingTask: CityPagingSource? = null
    val cityRepository: DataRepository = repository
    val cityLoadingState: DatesLiveData<Boolean> = DatesLiveData<Boolean>().apply { k(false) }
    val contentState: DatesLiveData<Any> = DatesLiveData()
    val cityResponse: V_2<Any> = V_2<Any>()
    val overviewState: DatesLiveData<Any> = DatesLiveData()
    /**
     * A configured language takes precedence; otherwise the device locale's language code is used.
     */
    val language: String = config.language ?: Locale.getDefault().language
    val categories: ArrayList<Category> = arrayListOf()
    /**
     * The events pager builds its source through ProviderLambda kind 1, which also records it in
     * pendingTask.
     */
    val events = C_2.a(
        K0_2(
            q1_2(ProviderLambda(this, 1), null),
            null,
            r1_2(5, 0, 0, 62, false)
        ).f,
        viewModelScope
    )
}
