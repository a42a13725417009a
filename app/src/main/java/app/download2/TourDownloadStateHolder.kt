package app.download2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import app.di2.ObservableValue
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import app.repository.TourRepository
import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.nordator.app.download.DownloadWorker
import download.DownloadStatus

/**
 * Holds the loading flag, the download status and the cancelled flag of a booking download.
 */
class TourDownloadStateHolder(
    application: Application,
    val repository: TourRepository
) : ViewModel() {

    // Created from the application context
    val storage: WorkManager = WorkManager.getInstance(application.applicationContext)

    // Loading and status observable values
    val loading = ObservableValue(true)
    /**
     * Starts as DOWNLOADING and is overwritten by startDownload before any save runs.
     */
    val downloadStatus = ObservableValue(DownloadStatus.DOWNLOADING)
    val cancelled = ObservableValue(false)

    // Booking information (nullable)
    var bookingInfo: BookingInfoResponse? = null
    var booking: Booking? = null

    var bookingUuid: UUID? = null

    /**
     * Defaults to 100 until something assigns it.
     */
    var progressPercent: Int = 100

    /**
     * Start download flow: set status and launch repository work in viewModelScope.
     */
    fun startDownload(bookingId: String?, status: DownloadStatus, maxAttempts: Int) {
        // Published before the save is launched, so observers see the new status even if the save
        // fails.
        downloadStatus.value = status
        // The save is cancelled when the ViewModel is cleared; startDownload itself returns at
        // once.
        viewModelScope.launch {
            // A null bookingId is passed on as an empty string.
            repository.saveTicket(bookingId.orEmpty(), status, maxAttempts)
        }
    }

    /** The download worker's request for the tour and booking that the screen put into [data]. */
    fun prepareWorkRequest(data: Data.Builder): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<DownloadWorker>().setInputData(data.build()).build()

    fun observeProgress(id: UUID): LiveData<WorkInfo?> = storage.getWorkInfoByIdLiveData(id)

    /**
     * Stops the tour's download (its unique work, named by the booking code) and removes the tour's stored data (its rows and
     * files) when its download is cancelled, off the main thread as the database asks, and to its end after the screen closes.
     */
    fun delete(bookingCode: String?) {
        bookingCode?.let {
            storage.cancelUniqueWork(it)
            viewModelScope.launch(Dispatchers.IO + NonCancellable) { repository.removeTour(it) }
        }
    }
}
