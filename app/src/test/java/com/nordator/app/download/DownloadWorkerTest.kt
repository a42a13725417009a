package com.nordator.app.download

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.testing.TestListenableWorkerBuilder
import app.repository.TourRepository
import app.tour.preview.GsonHolder
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.Booking
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.startWorkManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import outcome.Success
import stubs.backend.BackendServer

/**
 * The offline download as WorkManager runs it (the worker made by work-testing's builder, progress and
 * foreground reported to recorders): a bought tour's files come from the backend stand-in into the
 * tour's folder and the work ends in success with full progress.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadWorkerTest {

    @Test
    fun boughtTourIsDownloadedForOfflineUse() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val code = buyTour(server, productId = 101)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        startWorkManager(app)

        val progress = mutableListOf<Data>()
        val done = SettableFuture.create<Void>().apply { set(null) }
        fun download(code: String): ListenableWorker.Result {
            val worker = TestListenableWorkerBuilder<DownloadWorker>(app)
                .setInputData(Data.Builder().putString("booking", GsonHolder.gson.toJson(Booking(code = code))).build())
                .setProgressUpdater { _, _, data -> progress.add(data); done }
                .setForegroundUpdater { _, _, _ -> done }
                .build()
            // WorkManager runs the worker off the main thread, and its files report back on the main
            // looper, which this thread runs meanwhile.
            val work = CoroutineScope(Dispatchers.Default).async { worker.doWork() }
            val deadline = System.currentTimeMillis() + 30_000
            while (!work.isCompleted && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return work.getCompleted()
        }
        val result = download(code)

        assertTrue(result is ListenableWorker.Result.Success)
        assertEquals(code, result.outputData.getString("code"))
        assertEquals(100, progress.last().getInt("progress", -1))
        val stored = runBlocking(Dispatchers.IO) { (app.getKoin().get<TourRepository>().countTours() as Success).value }
        assertEquals(1, stored)
        assertTrue(app.getExternalFilesDir(code)!!.walk().any { it.isFile && it.length() > 0 })
        // Each stop's track is queued beside the pictures (each media is stored under its own name, not the folder's).
        assertTrue(java.io.File(app.getExternalFilesDir(code), "ev-101-2.wav").length() > 0)
        // The finished download's notification (the one with "Open tour"; id 1 without a tour) says so, as with no files.
        val notice = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertEquals(app.getString(com.nordator.app.R.string.download_complete), notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Its "Open tour" still opens this tour once another tour's download has ended (each download's open intent is its own).
        assertTrue(download(buyTour(server, productId = 101)) is ListenableWorker.Result.Success)
        assertEquals(code, shadowOf(notice.actions.single().actionIntent).savedIntents.last().getStringExtra("quest"))
    }
}
