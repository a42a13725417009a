package app.tour.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.billing.Success
import app.repository.BookingFetch
import com.google.android.material.button.MaterialButton
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.network.data.inventory.response.toEntity
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import com.nordator.app.start.startWorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import java.time.DayOfWeek
import java.time.LocalDate

/** The main screen attaches a bought booking to the account and opens its tour's preview sheet. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TourPreviewFragmentTest {
    @Test
    fun anAttachedBookingOpensItsPreviewWhoseStartHandsTheTourOn() {
        val (main, sheet, booking) = openPreviewOf { server -> buyTour(server, productId = 101) }
        val texts = ScreenTexts.collect(sheet.binding.root)
        assertTrue(texts.toString(), "Tallinn Old Town audio walk" in texts)
        // The sheet's name, title and download button stand one under another.
        idleUntil { sheet.binding.root.isLaidOut && !sheet.binding.root.isLayoutRequested }
        val shown = ScreenTexts.shownTexts(sheet.binding.root)
        assertTrue(shown.toString(), shown.size >= 3)
        assertEquals(emptyList<String>(), ScreenTexts.overlaps(shown))
        // Its close text (the binding's priceView, which dismisses the sheet) says so.
        assertEquals("Close", sheet.binding.priceView.text.toString())
        // The sheet clears its container's background (posted), so its own view paints the sheet: the screen beneath (the
        // main screen's tab bar) does not show through its texts.
        val container = sheet.binding.root.parent as View
        idleUntil { (container.background as? ColorDrawable)?.color == Color.TRANSPARENT }
        assertEquals("the sheet's own background", 255, (sheet.binding.root.background as? ColorDrawable)?.alpha)

        (sheet.binding.primaryButton as MaterialButton).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals("com.nordator.app.presentation.download.TourDownloadActivity", next.component!!.className)
        assertTrue(next.getStringExtra("booking")!!.contains(booking.code!!))
    }

    /** A ticket booking's download (the sheet's second button) shows the sheet's loading row while the booking reloads: the binding observes the view model's LiveData. */
    @Test
    fun aTicketsDownloadShowsTheLoadingRowUntilTheBookingIsReloaded() {
        // The castle ticket (102, no tour) is sold at 11:00 on every day but Monday.
        val day = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek != DayOfWeek.MONDAY }
        val (_, sheet) = openPreviewOf { server -> buyTour(server, productId = 102, date = day, time = "11:00") }
        // The loading row is the view after the close text (the binding's containerLayout).
        val sheetViews = sheet.binding.priceView.parent as ViewGroup
        val loadingRow = sheetViews.getChildAt(sheetViews.indexOfChild(sheet.binding.priceView) + 1)
        assertEquals(View.VISIBLE, sheet.binding.secondaryButton.visibility)
        assertEquals(View.GONE, loadingRow.visibility)

        // The click sets the view model's eventState before the reload starts; the reload's answer comes on a later turn of the looper.
        sheet.binding.secondaryButton.performClick()
        assertTrue("the binding was not told of eventState", sheet.binding.hasPendingBindings())
        sheet.binding.executePendingBindings()
        assertEquals(View.VISIBLE, loadingRow.visibility)
        idleUntil { sheet.viewModel.eventState.value == false }
        sheet.binding.executePendingBindings()
        assertEquals(View.GONE, loadingRow.visibility)
    }

    /** Signed in, the booking that [buy] makes on the backend stand-in is attached on the main screen, which opens its preview sheet. */
    private fun openPreviewOf(buy: (BackendServer) -> String): Triple<MainActivity, TourPreviewFragment, Booking> {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app, "ann@example.com")
        val booking = Booking(code = buy(server))
        val info = runBlocking { (BookingFetch(app.getKoin().get(), booking)() as Success).value as BookingInfoResponse }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.submitBooking(info.toEntity(booking), info, true)
        idleUntil { main.supportFragmentManager.findFragmentByTag("TourPreviewFragment") != null }
        return Triple(main, main.supportFragmentManager.findFragmentByTag("TourPreviewFragment") as TourPreviewFragment, booking)
    }
}
