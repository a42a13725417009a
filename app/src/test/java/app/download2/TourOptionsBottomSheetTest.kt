package app.download2

import android.content.Intent
import app.billing.Success
import app.database.migrations.QuestDownloadSource
import app.repository.TourRepository
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.presentation.download.TourDownloadActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import download.DownloadStatus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The download screen's options sheet: a paused or queued tour's "Cancel download" removes its stored tour and files and closes the screen. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TourOptionsBottomSheetTest {
    @Test
    fun cancellingAPausedDownloadRemovesTheTour() =
        cancelFromTheOptionsSheet(DownloadStatus.STOP, listOf("Old Town", "Download paused", "Continue download", "Cancel download"))

    @Test
    fun cancellingAQueuedDownloadRemovesTheTour() =
        cancelFromTheOptionsSheet(DownloadStatus.PENDING, listOf("Old Town", "Cancel download"))

    /** Opens the options sheet of a stored tour shown with [status], checks its [rows] and taps "Cancel download". */
    private fun cancelFromTheOptionsSheet(status: DownloadStatus, rows: List<String>) {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val repository = app.getKoin().get<TourRepository>()
        val code = buyTour(server, productId = 101)
        val booking = Booking(code = code)
        val quest = runBlocking { (repository.fetchQuest(booking) as Success).value as com.nordator.app.network.data.download.Quest }
        runBlocking(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }
        File(app.getExternalFilesDir(code), "part.bin").writeBytes(ByteArray(16))

        // Without the notification permission the screen asks for it and does not start the download: it keeps its status.
        val tour = GsonCache.GSON.toJson(BookingInfoResponse(title = "Old Town", status = status))
        val intent = Intent(app, TourDownloadActivity::class.java).putExtra("tour", tour).putExtra("booking", GsonCache.GSON.toJson(booking))
        val screen = Robolectric.buildActivity(TourDownloadActivity::class.java, intent).setup().get()
        screen.binding.rootLayout.performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("DownloadDialogFragment")?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("DownloadDialogFragment") as TourOptionsBottomSheet
        assertEquals(rows, ScreenTexts.collect(sheet.requireView()))

        assertTrue(ScreenTexts.clickText(sheet.requireView(), "Cancel download"))
        val count = { runBlocking { withContext(Dispatchers.IO) { (repository.countTours() as outcome.Success).value } } }
        idleUntil { screen.isFinishing && count() == 0 }
        assertTrue(screen.isFinishing)
        assertEquals(0, count())
        assertFalse(File(app.getExternalFilesDir(null), code).exists())
    }
}
