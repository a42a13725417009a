/*
 * Runs an offline download of a booked tour as a foreground WorkManager job. The constructor reads
 * the tour and booking JSON and the starting progress from the input data, then posts that
 * progress and a first notification. doWork promotes the worker to the foreground and holds a
 * Wi-Fi lock while runDownload works. runDownload stores this work id in the default shared
 * preferences under the booking code, fetches the quest, and downloads its URLs in batches of five
 * through downloadAll. downloadAll receives this worker, and the internal fields result,
 * outputData, failed and downloadMessage are checked after each batch to decide whether to stop
 * and what to report.
 */
package com.nordator.app.download

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.nordator.app.R
import com.nordator.app.db.data.OfflineDownloaderEntity
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import download.DownloadStatus
import app.tour.preview.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.download.worker.downloadAll
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import outcome.Failure2
import outcome.Success
import app.repository.TourRepository
import app.database.migrations.QuestDownloadSource
import java.util.concurrent.CancellationException

class DownloadWorker(private val context: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {
    /**
     * Starts as an empty success. Init replaces it with a success that carries the booking code,
     * and only the failure paths change it after that.
     */
    internal var result: Result = Result.success(Data.EMPTY)
    private val cleanupService: TourRepository by inject()
    private val downloadRepository: QuestDownloadSource by inject()

    /**
     * Assigned only at the start of runDownload, so clearBookingPreference must not run before
     * that point.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * Replaced in init by the parsed booking. The first notifier built in init still sees this
     * default instance.
     */
    internal var booking = Booking()
    private val tour: BookingInfoResponse?
    private var notifier: DownloadNotifier
    internal lateinit var downloader: OfflineDownloaderEntity
    internal var outputData: Data = Data.EMPTY
    internal var finishedParts: Int = 0
    /**
     * Read from "initial_progress", defaulting to 0. It is reported as progress both in init and
     * again after the quest is fetched.
     */
    internal val initialProgress: Int
    internal lateinit var downloadMessage: String
    internal var failed: Boolean = false


    /**
     * The notifier is built a second time once tour and booking have been parsed. A missing "tour"
     * or "booking" key is parsed from an empty string.
     */
    init {
        val gson = GsonHolder.gson
        notifier = DownloadNotifier(
            applicationContext,
            null,
            booking,
            workerParams.id
        )

        tour = gson.fromJson(
            workerParams.inputData.getString("tour") ?: "",
            BookingInfoResponse::class.java
        )

        booking = gson.fromJson(
            workerParams.inputData.getString("booking") ?: "",
            Booking::class.java
        )

        initialProgress = workerParams.inputData.getInt("initial_progress", 0)

        // PENDING makes getForegroundInfo build the notification as an in-progress download.
        tour?.status = DownloadStatus.PENDING

        downloadMessage =
            context.getString(R.string.offline_download_notification_title)

        notifier =
            DownloadNotifier(applicationContext, tour, booking, workerParams.id)

        outputData =
            Data.Builder()
                .putString("code", booking.code)
                .build()

        result = Result.success(outputData)

        val progress =
            Data.Builder()
                .putString("code", booking.code)
                .putInt(
                    "progress",
                    initialProgress
                )
                .build()

        setProgressAsync(progress)

        notifier.createChannelAndNotify(
            tour,
            context.getString(R.string.offline_download_notification_title)
        )

    }

    private fun clearBookingPreference() {
        if (preferences.contains(booking.code))
            preferences.edit {
                remove(booking.code)
            }
    }

    /**
     * Any earlier work id stored under this booking code is replaced by this worker's id. The
     * quest is fetched on the IO dispatcher, and the result of downloadUrls, or of the failure
     * branch, becomes the worker result.
     */
    private suspend fun runDownload(): Result {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        clearBookingPreference()
        preferences.edit {
            putString(booking.code, workerParams.id.toString())
        }

        val downloadResult = withContext(Dispatchers.IO) {
            cleanupService.fetchQuest(booking)
        }

        var mediaSize = 0L

        return when (downloadResult) {
            is Success -> {
                val quest = downloadResult.data as Quest
                mediaSize = quest.mediaSize ?: 0

                val progress =
                    Data.Builder()
                        .putLong("media_size", mediaSize)
                        .putString("code", booking.code)
                        .putInt(
                            "progress",
                            initialProgress
                        )
                        .build()

                setProgressAsync(progress)

                val ticketId = tour?.tickets?.firstOrNull()?.id

                downloader = downloadRepository.prepareQuestDownload(
                    quest,
                    booking.code ?: ""
                )


                downloadUrls(downloader.urls)
            }

            is Failure2 -> {
                booking.code?.let {
                    if (!it.isBlank()) {
                        clearBookingPreference()
                        cleanupService.removeTour(it)
                    }
                }

                // Errors that are not HTTP errors give error code -1.
                val throwable = (downloadResult.error as? HttpException)
                val errorCode = throwable?.code() ?: -1

                outputData =
                    Data.Builder()
                        .putString("code", booking.code)
                        .putInt("error_code", errorCode)
                        .build()

                result = Result.failure(outputData)
                downloadMessage =
                    context.getString(R.string.download_failed)
                // Runs even when the code is null or blank, a case where the block above is
                // skipped.
                clearBookingPreference()
                failed = true
                notifier.updateNotification(tour, downloadMessage, true)
                result
            }

            else -> result
        }
    }

    // Downloads the urls in chunks of five; the last chunk may be shorter.
    private suspend fun downloadUrls(urls: List<String>): Result {

        // Number of full batches. Example with 12 URLs: partsSize is 2, so i=4 fetches 0..4, i=9
        // fetches 5..9, and i=11 is the last index and fetches 10..11. With 10 URLs, i=9 matches
        // the first branch, so the final batch is fetched only once.
        val partsSize = urls.size / 5

        // An empty list reports success and the complete message at once, without calling
        // downloadAll.
        if (urls.isEmpty()) {
            result = Result.success(outputData)

            downloadMessage =
                context.getString(R.string.download_complete)
            failed = false
            notifier.updateNotification(tour, downloadMessage, false)

            return result
        }

        for (i in urls.indices) {
            val url = urls[i]
            val currentId = i + 1

            // Cancellation is checked before every index, not just before each batch, so a stop
            // takes effect without waiting for the next multiple of five.
            currentCoroutineContext().ensureActive()

            if (isStopped) {
                throw CancellationException("Worker was cancelled by user")
            }

            when {
                currentId % 5 == 0 -> {
                    val parts = (i - 4)..i
                    // coroutineScope waits for every download started in the batch before failed
                    // is read.
                    coroutineScope {
                        downloadAll(urls, parts, this@DownloadWorker)
                    }
                    if (failed) {
                        notifier.updateNotification(tour, downloadMessage, true)
                        return result
                    }
                }

                i == urls.size - 1 -> {
                    coroutineScope {
                        downloadAll(urls, 5 * partsSize..urls.size - 1, this@DownloadWorker)
                    }
                    if (failed) {
                        notifier.updateNotification(tour, downloadMessage, true)
                        return result
                    }
                }
            }
        }
        // Shows whatever downloadMessage was last set during the batches, marked as not failed.
        notifier.updateNotification(tour, downloadMessage, false)

        return result
    }

    /**
     * If the worker cannot be promoted to the foreground, it fails at once with error code -2 and
     * does no download.
     */
    override suspend fun doWork(): Result {
        try {
            setForeground(getForegroundInfo())
        } catch (e: Exception) {
            return Result.failure(
                Data.Builder()
                    .putString("code", booking.code ?: "")
                    .putInt("error_code", -2)
                    .build()
            )
        }

        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager

        // The high-performance Wi-Fi lock keeps Wi-Fi active during the download. The finally
        // block releases it after success, failure, exception or cancellation, but only if it is
        // still held.
        val wifiLock = wifiManager?.createWifiLock(
            WifiManager.WIFI_MODE_FULL_HIGH_PERF,
            "travelapp:download"
        )

        wifiLock?.acquire()
        return try {
            runDownload()
        } finally {
            if (wifiLock?.isHeld == true) {
                wifiLock.release()
            }
        }
    }

    /**
     * The notification id is the tour id, or 1 when there is no tour or id. From Android 14 the
     * foreground info must name a service type, so it declares data sync there and no type on
     * older versions.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val downloadsInProgress =
            tour?.status == DownloadStatus.PENDING || tour?.status == DownloadStatus.DOWNLOADING

        val id: Int = tour?.id ?: 1

        val notification =
            notifier.buildNotification(tour, downloadMessage, downloadsInProgress)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ForegroundInfo(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else ForegroundInfo(id, notification, 0)
    }

}
