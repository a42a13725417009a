package app.booking

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.tour.state.IdleState
import app.tour.state.ScreenState
import app.tour.state.TourState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The bookings tab's view model (MainActivity, the bookings list, the tour-code screens
 * CyleRoIntroFragment and CyleRoEnterFragment): the typed tour code and city, the loading flag,
 * the one-off results of a code lookup, and the list state. The jobs of this package
 * (DownloadStateObserver, BookingRequester, QuestListLoader, ...) work on its members.
 */
class BookingsViewModel(
    application: Application,
    val sessionManager: SharedPreferences,
) : AndroidViewModel(application) {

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

    init {
        viewModelScope.launch { DownloadStateObserver(this@BookingsViewModel).observe() }
    }
}

/** Removes one stored flag (the download flags DownloadStateObserver clears). */
fun SharedPreferences.clear(key: String) {
    edit().remove(key).apply()
}
