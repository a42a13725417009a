package com.nordator.app.presentation.download

import android.view.View
import app.billing.Success
import app.repository.BookingFetch
import app.tour.preview.TourPreviewFragment
import com.google.android.material.button.MaterialButton
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.network.data.inventory.response.toEntity
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import com.nordator.app.start.startWorkManager
import download.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.stickerDao
import com.nordator.app.db.tourDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import app.download2.GsonCache
import app.download2.TourOptionsBottomSheet
import app.repository.OnDemandRepository
import app.repository.TourRepository
import app.repository.aiTourGenerationCall
import app.repository.progressApi
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.inventory.response.InventoryResponse
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.buildAiRoute

/** The tour preview's download button opens the download screen, whose work stores the tour and its media, then shows it done. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TourDownloadActivityTest {
    /** Paused and continued, the download stores the tour and its stops once (failed before: two stored tours, "My tours" listed it twice; then six stops). */
    @Test
    fun thePreviewsDownloadStoresTheTourAndShowsItDone() {
        grantManifestPermissions()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app, "ann@example.com")
        val booking = Booking(code = buyTour(server, productId = 101))
        val info = runBlocking { (BookingFetch(app.getKoin().get(), booking)() as Success).value as BookingInfoResponse }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.submitBooking(info.toEntity(booking), info, true)
        idleUntil { main.supportFragmentManager.findFragmentByTag("TourPreviewFragment") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("TourPreviewFragment") as TourPreviewFragment
        (sheet.binding.primaryButton as MaterialButton).performClick()

        val screen = Robolectric.buildActivity(TourDownloadActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val done = { screen.viewModel.downloadStatus.value == DownloadStatus.DOWNLOADED }
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) idleUntil(done)
        val work = screen.viewModel.bookingUuid?.let { androidx.work.WorkManager.getInstance(app).getWorkInfoById(it).get() }
        assertEquals(work.toString(), "Download complete", screen.binding.subtitleView.text.toString())
        assertEquals(View.VISIBLE, screen.binding.primaryButton.visibility)
        assertEquals(1, runBlocking { (app.getKoin().get<app.repository.TourRepository>().countTours() as outcome.Success).value })
        assertTrue(app.getExternalFilesDir(booking.code)!!.walk().any { it.isFile && it.length() > 0 })

        // Paused and continued (the options sheet's rows): the run again stores the tour anew, and it stays one stored tour.
        screen.updateTourStatus(DownloadStatus.STOP, booking)
        screen.updateTourStatus(DownloadStatus.DOWNLOADING, booking)
        val again = screen.viewModel.bookingUuid!!
        assertTrue(again != work?.id)
        idleUntil { androidx.work.WorkManager.getInstance(app).getWorkInfoById(again).get()?.state?.isFinished == true }
        assertEquals(1, runBlocking { (app.getKoin().get<app.repository.TourRepository>().countTours() as outcome.Success).value })
        // Its three stops and their three pictures once each (failed before: six stops, twelve pictures).
        val stops = runBlocking(Dispatchers.IO) { app.getKoin().get<ApplicationDatabase>().stickerDao.getTourByCode(booking.code!!)!!.list }
        assertEquals(3 to 3, stops.size to stops.sumOf { it.images.size })
    }

    /** "Cancel download" while the tour downloads stops its work, so no "Download complete" with "Open tour" comes for it (failed before: the work went on to its end), and removes the stored tour. */
    @Test
    fun aCancelledDownloadStopsItsWork() {
        grantManifestPermissions()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app, "ann@example.com")
        val booking = Booking(code = buyTour(server, productId = 101))
        val intent = downloadIntent(app, booking)
        val controller = Robolectric.buildActivity(TourDownloadActivity::class.java, intent).setup()
        val screen = controller.get()
        val tours = app.getKoin().get<app.repository.TourRepository>()
        // Once the worker has stored the tour (the walk's "Downloading… 0%"), before the files' progress reaches the main looper.
        idleUntil { runBlocking { (tours.countTours() as outcome.Success).value } == 1 }
        // The sheet's "Cancel download" row (DownloadSheetAction 0); the screen then closes, as the system ends a finished activity.
        screen.updateTourStatus(DownloadStatus.CANCEL, booking)
        val work = screen.viewModel.bookingUuid!!
        controller.pause().stop().destroy()
        idleUntil { androidx.work.WorkManager.getInstance(app).getWorkInfoById(work).get()?.state?.isFinished == true }
        val notices = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertTrue(screen.isFinishing)
        // The cancelled tour is no longer stored, so "My tours" no longer lists it (failed before: the removal went with the closed screen's scope).
        idleUntil { runBlocking { (tours.countTours() as outcome.Success).value } == 0 }
        assertEquals(0, runBlocking { (tours.countTours() as outcome.Success).value })
        assertTrue(notices.none { it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() == app.getString(com.nordator.app.R.string.download_complete) })
    }

    /** The screen that a running download's notification opens (its extras' status pending, the work's id stored by the worker) offers pause and cancel once the work reports running (failed before: the options sheet had no rows). */
    @Test
    fun theScreenOpenedOnARunningDownloadOffersItsPause() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val booking = Booking(code = "RUNNING1")
        val work = java.util.UUID.randomUUID()
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString(booking.code, work.toString()).commit()
        val intent = downloadIntent(app, booking)
        val screen = Robolectric.buildActivity(TourDownloadActivity::class.java, intent).setup().get()
        // What WorkManager hands the screen's observer while the worker runs.
        handlers.WorkProgressHandler(screen, 22).onChanged(
            androidx.work.WorkInfo(work, androidx.work.WorkInfo.State.RUNNING, emptySet(), androidx.work.Data.EMPTY, androidx.work.workDataOf("progress" to 40))
        )
        screen.binding.rootLayout.performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("DownloadDialogFragment")?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("DownloadDialogFragment") as TourOptionsBottomSheet
        // The rows show once the sheet's list is laid out.
        idleUntil { ScreenTexts.collect(sheet.requireView()).contains("Cancel download") }
        val texts = ScreenTexts.collect(sheet.requireView())
        assertEquals("Downloading… 40%", screen.binding.statusView.text.toString())
        assertTrue(texts.toString(), texts.containsAll(listOf("Downloading", "Pause download", "Cancel download")))
    }

    /** The screen brought forward again with another tour's intent takes that tour and booking. */
    @Test
    fun theScreenBroughtForwardWithAnotherTourTakesItsBooking() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val controller = Robolectric.buildActivity(TourDownloadActivity::class.java, downloadIntent(app, Booking(code = "FIRST1"))).setup()
        controller.newIntent(downloadIntent(app, Booking(code = "SECOND1"), "Tartu"))
        val model = controller.get().viewModel
        assertEquals("SECOND1" to "Tartu", model.booking?.code to model.bookingInfo?.title)
    }

    /** A paused download's screen made again (a rotation) shows the progress its stop stored in the tour's row (failed before: its bars at 0, no percent). */
    @Test
    fun aPausedDownloadsScreenMadeAgainShowsItsProgress() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val booking = Booking(code = "PAUSED1")
        runBlocking(Dispatchers.IO) { app.getKoin().get<ApplicationDatabase>().tourDao.insert(com.nordator.app.db.data.Tour(cyleRo = booking.code, title = "Tallinn")) }
        val work = java.util.UUID.randomUUID()
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString(booking.code, work.toString()).commit()
        val intent = downloadIntent(app, booking)
        val controller = Robolectric.buildActivity(TourDownloadActivity::class.java, intent).setup()
        // What WorkManager hands the screen's observer while the worker runs, then once the pause has cancelled it.
        handlers.WorkProgressHandler(controller.get(), 22).onChanged(
            androidx.work.WorkInfo(work, androidx.work.WorkInfo.State.RUNNING, emptySet(), androidx.work.Data.EMPTY, androidx.work.workDataOf("progress" to 40))
        )
        controller.get().updateTourStatus(DownloadStatus.STOP, booking)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val screen = controller.recreate().get()
        handlers.WorkProgressHandler(screen, 22).onChanged(androidx.work.WorkInfo(work, androidx.work.WorkInfo.State.CANCELLED, emptySet(), androidx.work.Data.EMPTY, androidx.work.Data.EMPTY))
        idleUntil { screen.binding.linearProgress.progress == 40 }
        val b = screen.binding
        assertEquals(listOf(40, 40, "Downloading… 40%", "Download stopped"),
            listOf(b.linearProgress.progress, b.progressIndicator.progress, b.statusView.text.toString(), b.subtitleView.text.toString()))
    }

    /** An AI tour's download fails while the tour is generated; once it is, the sheet's "Try again" downloads it, its progress shown without the old failure. */
    @Test
    fun aRetriedDownloadShowsItsProgressWithoutTheFailure() {
        grantManifestPermissions()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app)
        val ai = app.getKoin().get<OnDemandRepository>()
        val route = buildAiRoute(ai)
        runBlocking { ai.aiTourGenerationCall(route.questId) }
        @Suppress("UNCHECKED_CAST")
        val code = runBlocking { ((app.getKoin().get<TourRepository>().requestData(1, true) as Success).value as PaginationResponse<InventoryResponse>) }
            .results.first().accessCode
        val intent = downloadIntent(app, Booking(code = code), "AI tour")
        val screen = Robolectric.buildActivity(TourDownloadActivity::class.java, intent).setup().get()
        idleUntil { screen.viewModel.downloadStatus.value == DownloadStatus.ERROR }
        assertEquals("Download failed", screen.binding.subtitleView.text.toString())

        runBlocking { repeat(4) { ai.progressApi(route.aitourId, null) } }
        val shownWithProgress = mutableListOf<String>()
        screen.binding.statusView.doAfterTextChanged { shownWithProgress += screen.binding.subtitleView.text.toString() }
        screen.binding.rootLayout.performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("DownloadDialogFragment")?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("DownloadDialogFragment") as TourOptionsBottomSheet
        assertTrue(ScreenTexts.clickText(sheet.requireView(), "Try again"))
        idleUntil { screen.viewModel.downloadStatus.value == DownloadStatus.DOWNLOADED }
        assertEquals("Download complete", screen.binding.subtitleView.text.toString())
        assertTrue(shownWithProgress.toString(), shownWithProgress.isNotEmpty() && "Download failed" !in shownWithProgress)
    }

    /** The download screen's intent with its tour and booking extras, as the tour's page starts it. */
    private fun downloadIntent(app: NordaTorApplication, booking: Booking, title: String = "Tallinn") =
        Intent(app, TourDownloadActivity::class.java).putExtra("tour", GsonCache.GSON.toJson(BookingInfoResponse(title = title)))
            .putExtra("booking", GsonCache.GSON.toJson(booking))
}
