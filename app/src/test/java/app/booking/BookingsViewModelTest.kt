package app.booking

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.tour.state.TicketErrorState
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/**
 * The bookings tab's download notice: once no download work is left, the bookings view model from
 * the app's Koin clears the stored download flags and shows the completion message once.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingsViewModelTest {
    @Test
    fun clearsFinishedDownloadFlags() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        // In the app androidx.startup's provider (manifest) starts WorkManager; the lazily made
        // test application has no providers run.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val prefs = app.getSharedPreferences("tour_state", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("downloading_event", true).putString("downloading_event_title", "Old town")
            .putBoolean("show_download_complete_notification", true).commit()

        val viewModel = app.getKoin().get<BookingsViewModel>()
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (viewModel.mutableUiState.value is TicketErrorState) return@repeat
            Thread.sleep(25)
        }

        assertEquals(TicketErrorState(""), viewModel.mutableUiState.value)
        assertFalse(prefs.contains("downloading_event"))
        assertFalse(prefs.contains("downloading_event_title"))
        assertFalse(prefs.contains("show_download_complete_notification"))
    }
}
