package presentation.ticket

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.descendants
import app.event.coroutines.getTicketFilePath
import com.google.gson.JsonParser
import com.nordator.app.R
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import java.io.File
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The ticket sheet (only the other version's pending bookings screen opens it, so the test shows it directly): opened
 * with a booking's hash it loads the ticket from the backend (its spinner shown meanwhile), downloads its PDF and shows it; opened again with the
 * ticket's id it shows the stored ticket, whose file is the downloaded PDF.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketBottomSheetDialogTest {
    @Test
    fun theSheetLoadsTheTicketByHashThenShowsItStored() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val access = buyTour(server, 103, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)), "12:00")
        val booking = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "quest/peek/")
                .post("""{"code":"$access"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }
        val hash = booking.get("share_link").asString.substringAfterLast("b/")
        val title = booking.get("title").asString
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first sheet's spinner (its progress include): shown while the ticket loads, gone once it is shown.
        var spinner: ProgressBar? = null

        fun show(args: Bundle): TextView {
            val sheet = TicketBottomSheetDialog().apply { arguments = args }
            sheet.show(main.supportFragmentManager, null)
            idleUntil { sheet.dialog?.isShowing == true }
            if (spinner == null) spinner = (sheet.dialog!!.window!!.decorView as ViewGroup).descendants
                .filterIsInstance<ProgressBar>().first().also { assertTrue(it.isShown) }
            val label = sheet.dialog!!.findViewById<TextView>(R.id.title_text_8f1)
            // The hash path hands the ticket over a second after its download: the clock is advanced in small steps.
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); label.text.toString() == title }
            return label
        }

        assertEquals(title, show(Bundle().apply { putString("hash", hash) }).text.toString())
        assertFalse(spinner!!.isShown)
        val pdf = File(getTicketFilePath(app, server.baseUrl() + "tickets/$hash.pdf"))
        assertTrue(pdf.readText().startsWith("%PDF"))

        assertEquals(title, show(Bundle().apply { putInt("ticket", booking.get("id").asInt) }).text.toString())
        main.finish()
    }

    /** Opened with a hash that the backend knows no ticket by, the sheet closes instead of loading on. */
    @Test
    fun theSheetOfATicketThatCannotBeLoadedCloses() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = TicketBottomSheetDialog().apply { arguments = Bundle().apply { putString("hash", "no-such-ticket") } }
        sheet.showNow(main.supportFragmentManager, null)
        idleUntil { !sheet.isAdded }
        assertFalse(sheet.isAdded)
        main.finish()
    }
}
