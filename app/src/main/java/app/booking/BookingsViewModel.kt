package app.booking

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.repository.TourRepository
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import app.tour.state.IdleState
import app.tour.state.ScreenState
import app.tour.state.TourNavigation
import app.tour.state.TourState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The bookings tab's view model (MainActivity, the bookings list, the tour-code screens
 * CyleRoIntroFragment and CyleRoEnterFragment): the typed tour code and city, the loading flag,
 * the one-off results of a code lookup, and the list state. The jobs of this package
 * (DownloadStateObserver, BookingRequester, QuestListLoader, ...) work on its members.
 */
class BookingsViewModel(
    application: Application,
    val tourRepository: TourRepository,
    val sessionManager: SharedPreferences,
) : AndroidViewModel(application), BookingServiceProviderFrame {

    override val repository: TourRepository get() = tourRepository

    val workManager: WorkManager = WorkManager.getInstance(application)

    /** The tour code as typed; the screens read and write it as inputCode. */
    val mutableInputCode = MutableStateFlow("")
    val inputCode: MutableStateFlow<String> get() = mutableInputCode

    /** The city hash that came with a deep link, sent with the code. */
    val mutableSelectedCity = MutableStateFlow<String?>(null)
    val selectedCity: MutableStateFlow<String?> get() = mutableSelectedCity

    /** True while a code lookup runs (loadingFlow and visibilityEvents on the two code screens). */
    val mutableLoading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> get() = mutableLoading
    val visibilityEvents: StateFlow<Boolean> get() = mutableLoading

    /**
     * A code lookup's result, each sent once (stateFlow and tourStateEvents on the two code
     * screens); one slot of room so that tryEmit is not dropped when nobody collects yet.
     */
    val mutableErrors = MutableSharedFlow<TourState>(extraBufferCapacity = 1)
    val stateFlow: SharedFlow<TourState> get() = mutableErrors
    val tourStateEvents: SharedFlow<TourState> get() = mutableErrors

    val mutableUiState = MutableStateFlow<ScreenState>(IdleState)
    val mutableSubmitting = MutableStateFlow(false)
    val mutableRefreshing = MutableStateFlow(false)

    /** Where the bookings tab goes next (BookingsFragment collects it). */
    val effects: SharedFlow<TourNavigation> = MutableSharedFlow()

    init {
        viewModelScope.launch { DownloadStateObserver(this@BookingsViewModel).observe() }
    }

    // The booking jobs read and write the database on the caller's dispatcher: they start on IO.

    /** Looks the typed tour code up (BookingRequester); its result comes on [stateFlow]. */
    fun submitActivationCode(hasInternet: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { BookingRequester(this@BookingsViewModel, inputCode.value.trim(), hasInternet).request() }
    }

    /** The stored bookings (BookingInfoEntity rows). */
    suspend fun loadBookings() = withContext(Dispatchers.IO) { tourRepository.getAllBookingInfos() }

    /** Publishes the stored tours, after syncing them with the account's inventory when [refresh]. */
    fun loadTours(refresh: Boolean) {
        viewModelScope.launch { QuestListLoader(this@BookingsViewModel, refresh).load() }
    }

    /** An event of the bookings screens (a booking attached, the tab shown): the list is synced again. */
    fun handleEvent(event: Any) {
        loadTours(true)
    }

    /** Syncs the stored tours with the account's inventory. */
    suspend fun syncTours() = ResultFetcher(this).fetch()

    /** Fetches a booking's tour by its code and hash (quest peek); the answer goes to the callbacks on Main. */
    fun loadBookingInfo(booking: Booking, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit) {
        viewModelScope.launch { bookingPipelineCoroutine(this@BookingsViewModel, booking, onSuccess, onError) }
    }

    /** Attaches a booking to the signed-in account, then runs [launchLambda], or [callback] with the error. */
    fun executeLoadBooking(booking: Booking, launchLambda: () -> Unit, callback: (Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { bookingLoadCoroutine(this@BookingsViewModel, booking, launchLambda, callback) }
    }

    /** Hands the stored bookings to [callback] on Main (MainActivity loads each again). */
    fun executeRefreshSession(callback: (Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { bookingResultHandler(this@BookingsViewModel, callback) }
    }

    /** Stores a fetched booking's tour with its code and hash. */
    fun saveBookingInfo(ticket: BookingInfoResponse, booking: Booking) {
        viewModelScope.launch(Dispatchers.IO) { bookingSaveCoroutine(this@BookingsViewModel, ticket, booking) }
    }

    /** Removes a stored tour by its code. */
    fun removeTour(cyleRo: String) {
        viewModelScope.launch(Dispatchers.IO) { bookingCancelCoroutine(this@BookingsViewModel, cyleRo) }
    }

    /** Counts the stored tours at the main screen's start (the count itself is not kept). */
    suspend fun fetchVersionNumber() = withContext(Dispatchers.IO) { bookingRefreshCoroutine(this@BookingsViewModel) }
}

/** What the booking coroutines of this package work with: the tour repository. */
interface BookingServiceProviderFrame {
    val repository: TourRepository
}

/** Removes one stored flag (the download flags DownloadStateObserver clears). */
fun SharedPreferences.clear(key: String) {
    edit().remove(key).apply()
}
