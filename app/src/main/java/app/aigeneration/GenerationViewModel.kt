/*
 * A view model that turns generation-screen actions into navigation on the attached fragment, tour
 * loading and syncing, polling of generation progress, and tour downloads run through WorkManager.
 * Download work ids are kept as (booking code, work UUID) pairs in pendingDownloads, and the same
 * list object is published through pendingDownloadsLiveData. Stopping a download finds its work id
 * there. Progress and status are written straight into the matching InventoryItem inside uiState's
 * lazy pending items. Navigation happens only while homeFragment is set, and onCleared releases
 * it.
 */
package app.aigeneration

import app.analytics.logEvent
import app.di2.CityConfig
import download.DownloadStatus
import app.downloads.items
import app.repository.TourRepository
import app.repository.AuthRepository
import app.repository.OnDemandRepository
import app.repository.UserRepository
import androidx.preference.PreferenceManager
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.download.DownloadWorker
import com.nordator.app.network.data.Booking
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.common.data.toBookingInfo
import com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The repositories, network monitor and analytics tracker are kept as public properties so that
 * helper functions outside this class can use them.
 */
class GenerationViewModel(
    application: Application,
    val tourRepository: TourRepository,
    val bookingRepository: AuthRepository,
    val inventoryRepository: UserRepository,
    val networkMonitor: CityConfig,
    val analyticsTracker: OnDemandRepository
) : AndroidViewModel(application) {

    /**
     * This is the single state holder. uiStateFlow below is the same object, not a read-only view
     * of it.
     */
    val uiState = MutableStateFlow<HomeAIGenerationState>(
        HomeAIGenerationState(false, 0, emptyFlow(), null, false)
    )

    /**
     * Pairs are added when a download is queued or restored from preferences, and removed when a
     * download is stopped.
     */
    val pendingDownloads = mutableListOf<Pair<String, UUID>>()
    /**
     * These are the polling jobs started by CheckGenerationProgress. cancelGenerationJobs cancels
     * them but never clears the list.
     */
    private val generationJobs = mutableListOf<Job?>()
    val uiStateFlow = uiState

    var homeFragment: HomeAIGenerationFragment? = null
    var retryCount = 0
    val workManager = WorkManager.getInstance(application.applicationContext)
    /**
     * It starts as a separate empty list. After the first assignment it holds the pendingDownloads
     * instance itself, so later list changes show up without a new value being set.
     */
    val pendingDownloadsLiveData = MutableLiveData<MutableList<Pair<String, UUID>>>(mutableListOf())

    /**
     * The item is matched by booking code. A null code matches an item whose booking code is also
     * null.
     */
    fun updateItemStatus(code: String?, downloadStatus: DownloadStatus, progress: Int) {
        val foundItem = uiState.value.lazyPendingItems?.items()?.find {
            val bookingCode = it?.booking?.code
            bookingCode == code
        }

        if (foundItem != null) {
            // Progress arrives as 0..100 and is stored as 0..1.
            val newProgress = progress.toFloat() / 100
            // only move the progress forward while downloading, or reset it on a non-downloading status
            val shouldUpdate = newProgress == 0f && downloadStatus != DownloadStatus.DOWNLOADING ||
                    (downloadStatus == DownloadStatus.DOWNLOADING && newProgress >= foundItem.progress.floatValue)

            // The status is always written, even when the progress is left unchanged.
            foundItem.status = downloadStatus
            foundItem.getDownloadingStatus.value = downloadStatus
            // Example: stored 0.4, DOWNLOADING at 30 keeps 0.4, DOWNLOADING at 55 sets 0.55, and
            // DOWNLOADED at 50 keeps 0.4 because only a 0 resets on a non-downloading status.
            foundItem.progress.floatValue = if (shouldUpdate) newProgress else foundItem.progress.floatValue
        }

        // runUpdate receives the stored percentage, not the raw argument, so in the first example
        // it gets 40. It gets 0 when no item matched.
        val value = foundItem?.progress?.let { (it.floatValue * 100).toInt() } ?: 0
        viewModelScope.launch {
            runUpdate(code, downloadStatus, value)
        }
    }
    /**
     * Cancelling a Job that has already finished or been cancelled has no effect, so calling this
     * again is harmless.
     */
    fun cancelGenerationJobs() {
        generationJobs.forEach { it?.cancel() }
    }


    /**
     * Each GenerationAction subtype is handled in exactly one branch. Screen-opening branches do
     * nothing while homeFragment is null.
     */
    fun onAction(action: GenerationAction) {
        when (action) {
            is CreateTourClick -> {
                homeFragment?.showScreen(app.aigeneration.AiScreenDestination.CREATE_TOUR, null)
            }

            is SignUpClick -> {
                homeFragment?.showScreen(app.aigeneration.AiScreenDestination.SIGN_UP, null)
            }

            is AddToursClick -> {
                val ctx: Context? = getApplication<Application>().applicationContext
                // This throws if the application context is null.
                logEvent(ctx!!, "add_tours_click", null)
                homeFragment?.showScreen(app.aigeneration.AiScreenDestination.OPEN_PAYMENT_SCREEN, null)
            }
            is LoadTours -> {
                // loadTours receives the callback, so onToursLoaded runs with the action's value
                // whenever loadTours invokes it.
                val onLoaded = { onToursLoaded(action.value) }
                viewModelScope.launch { loadTours(onLoaded) }
            }
            is ScreenResumed -> {
                // The refresh runs on every resume. The sync and load below run only for an
                // authorized user, after the old polling jobs are cancelled. The three coroutines
                // are launched independently, so they may finish in any order.
                viewModelScope.launch { refreshTours() }
                val uiState1 = uiState.value
                if (uiState1.isAuthorized) {
                    cancelGenerationJobs()
                    viewModelScope.launch { syncTours() }
                    val onLoaded = {}
                    viewModelScope.launch { loadTours(onLoaded) }
                }
            }
            is UpdateLazyPendingItems -> {
                uiState.value = uiState.value.copy(lazyPendingItems = action.lazyPendingItems)
            }
            is StartDownloadingTourOrOpen -> {
                val item = action.item
                // A finished tour is opened. Any other status, including a null item, starts a
                // download.
                if (item?.status == DownloadStatus.DOWNLOADED) {
                    homeFragment?.showScreen(app.aigeneration.AiScreenDestination.TOUR_FEED, item)
                } else {
                    startDownload(item)
                }
            }
            is StartOrStopDownloadingTour -> {
                val item = action.item
                // A tour that is downloading is stopped. Any other status starts or restarts its
                // download.
                if (item?.status == DownloadStatus.DOWNLOADING) {
                    var workId: UUID? = null
                    val downloads = pendingDownloadsLiveData.value
                    if (downloads != null) {
                        // The work id is looked up by booking code among the recorded download
                        // pairs.
                        val pair = downloads.find { it.first == item.booking?.code }
                        if (pair != null) {
                            workId = pair.second
                        }
                    }
                    // With no recorded work id, nothing is cancelled and the item keeps its
                    // DOWNLOADING status.
                    if (workId != null) {
                        val workIdString = workId.toString()
                        val status = item.status
                        val code = item.booking?.code ?: ""
                        pendingDownloads.removeIf { it.first == code }
                        // The status passed here is still DOWNLOADING, so this only republishes
                        // the current progress. WorkManager sets the final status after
                        // cancellation.
                        updateItemStatus(
                            item.booking?.code ?: "",
                            status,
                            item.progress?.let { (it.floatValue * 100).toInt() } ?: 0
                        )
                        workManager.cancelWorkById(UUID.fromString(workIdString))
                    }
                } else {
                    startDownload(item)
                }
            }
            is DeleteTour -> {
                val item = action.item
                // invokeOnCompletion also fires when deleteTour throws or is cancelled, so
                // onTourDeleted runs in every case.
                viewModelScope.launch { deleteTour(item) }
                    .invokeOnCompletion { onTourDeleted(item) }
            }
            is ShareTour -> {
                homeFragment?.showScreen(app.aigeneration.AiScreenDestination.SHARE_TOUR, action.item)
            }
            is CopyLink -> {
                homeFragment?.showScreen(app.aigeneration.AiScreenDestination.COPY_LINK, action.item)
            }
            is CheckGenerationProgress -> {
                val item = action.item
                // Polling starts only for a tour that is still generating and below full progress,
                // for example 0.6. The job is recorded so a refresh, resume or clear can cancel
                // it.
                if (item?.bookingStatus == "generating" && item.progressGenerated.floatValue < 1.0f) {
                    val job = viewModelScope.launch { pollProgress(item) }
                    generationJobs.add(job)
                }
            }
            is RefreshAction -> {
                cancelGenerationJobs()
                viewModelScope.launch { syncTours() }
            }
            is OnFinishTourClick -> {
                homeFragment?.showScreen(app.aigeneration.AiScreenDestination.FINISH_ORDER, action.inventory)
            }
            is ItemsLoaded -> {
                // The cast is unchecked, so a list holding other element types fails only when an
                // element is read as InventoryItem.
                @Suppress("UNCHECKED_CAST") val items = action.items as List<InventoryItem?>
                val applicationContext = getApplication<NordaTorApplication>().applicationContext
                if (applicationContext != null) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    // pending download work ids are stored by booking code
                    for (item in items) {
                        val code = item?.booking?.code
                        if (code != null && preferences.contains(code)) {
                            val string = preferences.getString(code, null)
                            if (string != null) {
                                // This throws IllegalArgumentException if the stored string is not
                                // a valid UUID. Each matching code appends a pair, even when one
                                // for that code is already recorded.
                                val uuid = UUID.fromString(string)
                                pendingDownloads.add(code to uuid)
                                pendingDownloadsLiveData.value = pendingDownloads
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The item is marked DOWNLOADING before any work is queued. This also happens when its booking
     * code is null and no work gets queued.
     */
    fun startDownload(item: InventoryItem?) {
        val code = item?.booking?.code ?: ""
        updateItemStatus(code, DownloadStatus.DOWNLOADING, item?.progress?.let { (it.floatValue * 100).toInt() } ?: 0)


        val bookingInfoResponse = item?.toBookingInfo()
        // A null item falls back to a default Booking, and work is queued only if its code is
        // non-null.
        val booking = item?.booking ?: Booking()
        val bookingCode = booking.code
        if (bookingCode != null) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The worker gets the tour info and the booking as JSON strings under the keys "tour"
            // and "booking".
            val inputData = Data.Builder()
                .putString("tour", gson.toJson(bookingInfoResponse))
                .putString("booking", gson.toJson(booking))
                .build()
            val downloadRequest = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                .setConstraints(constraints)
                .setInputData(inputData)
                .addTag("tag_download_worker")
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            val workId = downloadRequest.id.toString()

            // The work id is recorded before enqueueing, so a later stop request can find and
            // cancel this work.
            pendingDownloads.add(bookingCode to UUID.fromString(workId))
            pendingDownloadsLiveData.value = pendingDownloads

            // The unique work name is the booking code. KEEP leaves any unfinished work under that
            // name in place and drops this request.
            workManager.beginUniqueWork(bookingCode, ExistingWorkPolicy.KEEP, downloadRequest).enqueue()
        }
    }

    override fun onCleared() {
        // Releasing the fragment reference keeps the view model from holding a destroyed view.
        homeFragment = null
        cancelGenerationJobs()
        super.onCleared()
    }
}
