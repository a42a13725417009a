/*
 * Holds the product timeslot screen's state as live data and starts its two loads in the view
 * model scope. It delegates the work to the price and timeslot coroutine classes, which read and
 * write these fields directly. selectedId must be set before loadData, and the product should be
 * loaded before loadTimeslots, since the timeslot request uses its id.
 */
package app.timeslot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.CityConfig
import app.repository.DataRepository
import app.di2.ObservableValue
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.Timeslot
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TimeslotViewModel(
    val repository: DataRepository,
    val settings: CityConfig,
) : ViewModel() {

    val productLiveData = MutableLiveData<ProductFull>()

    val priceErrorLiveData = MutableLiveData<Int>()

    val loadingFlag = ObservableValue(false)

    val dateLiveData = MutableLiveData<Calendar?>()

    val categoriesLiveData = MutableLiveData<List<StoreCategory>?>()

    val timeslotsLiveData = MutableLiveData<List<Timeslot>>()

    val timeslotsErrorLiveData = MutableLiveData<Int?>()

    val loadingLiveData = MutableLiveData(false)

    var selectedId: Int? = null

    /** Loads the selected product (with its prices) for the screen. */
    fun loadData() {
        viewModelScope.launch {
            LoadPricesCoroutine(this@TimeslotViewModel).run()
        }
    }

    private var timeslotsJob: Job? = null

    fun loadTimeslots(startDate: String) {
        // Cancelling the previous job keeps an older, slower request from overwriting newer slots.
        timeslotsJob?.cancel()
        timeslotsJob = viewModelScope.launch {
            LoadTimeslotsCoroutine(this@TimeslotViewModel, startDate).run()
        }
    }
}
