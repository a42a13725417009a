package app.checkout.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import app.di2.CityConfig
import app.repository.DataRepository
import app.repository.EventRepository
import app.repository.StoreRepository
import app.billing.Success
import com.nordator.app.network.data.store.response.ProductFull
import events.ProductLoadEvent
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.Timeslot
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The product page's state (ProductDetailFragment, its StoreDetailBinding): the product with its
 * audio preview, its pricing categories, the chosen date and that day's time slots. Loads run in
 * viewModelScope; the coroutine files of this package do the work.
 */
class ProfileViewModel(
    val repository: DataRepository,
    val settings: CityConfig,
    val eventRepository: EventRepository,
) : ViewModel() {

    val product = MutableLiveData<ProductFull?>()

    val categories = MutableLiveData<List<StoreCategory>?>()

    val timeslots = MutableLiveData<List<Timeslot>>()

    val selectedDate = MutableLiveData<Calendar?>()

    val availableDates = MutableLiveData<List<Calendar>>()

    val blockedDates = MutableLiveData<List<Calendar>>()

    val unavailableDates = MutableLiveData<List<Calendar>>()

    val favorite = MutableLiveData(false)

    val errorMessage = MutableLiveData<Int>()

    @JvmField
    val loading = ObservableField(false)

    /** The page's refresh state; the product fragment rebuilds its list on each change. */
    val refreshing = MutableLiveData(false)

    @JvmField
    val clickEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Plays the tour's audio preview; the fragment builds it and stops it with the screen. */
    var player: ExoPlayer? = null

    var paused = false

    var productId = -1

    private var productLoad: Job? = null

    /** The product (with reviews), priced in the current currency, whether it is saved, then its pricing categories. */
    fun loadProduct(productId: Int, language: String) {
        loading.set(true)
        productLoad = viewModelScope.launch {
            PreparePreviewMedia(this@ProfileViewModel, productId, language)()
            // The star shows whether the product is among the saved ones, so that a second tap (ToggleSavedState) takes it out.
            val saved = withContext(Dispatchers.IO) { (repository as StoreRepository).getFavoriteSearches() }
            if (saved is Success) favorite.value = (saved.value as List<ProductFull>?)?.any { it.id == productId } == true
            product.value?.let { LoadStoreCategoriesCoroutine(it, it.title, it.description) }
        }
    }

    /** The page's star: saves the product as a favourite, or takes it out (ToggleSavedState). */
    suspend fun toggleFavorite() = ToggleSavedState(this)()

    /** The product's time slots from the chosen date (today when none is chosen), once it has loaded. */
    fun loadTimeSlots(productId: Int) {
        viewModelScope.launch { productLoad?.join(); LoadTimeslots(this@ProfileViewModel) {}() }
    }

    /** The categories offered on the date, keeping the amounts already chosen. */
    fun mergeAvailabilityAndCategories(productId: String, date: String) {
        viewModelScope.launch { MergeAvailabilityCategories(this@ProfileViewModel, productId, date)() }
    }

    /** The page's events: on its load the product's page view is sent, once the product is in. */
    fun handleEvent(event: Any) {
        if (event == ProductLoadEvent) viewModelScope.launch { productLoad?.join(); product.value?.let { PageViewEventSender(null, it, this@ProfileViewModel).send() } }
    }

    /** The adults' tickets chosen: the first category's amount, 0 before categories load. */
    fun adultsCount() = categories.value?.firstOrNull()?.amount ?: 0

    /** Bookable once some category has tickets chosen and, where the product asks for one, a date. */
    fun isAvailable() = categories.value?.any { it.amount > 0 } == true &&
        (product.value?.hasTimeForSelect() != true || selectedDate.value != null)
}
