package app.presentation.inventory

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.booking.BookingsViewModel
import app.presentation.inventory.model.InventoryUiEvent
import app.tour.state.BookingsEvent
import app.tour.state.ToursLoadedState
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The other version's bookings list (`DownloadStatusContent`; nothing in the app opens it, so it is shown
 * on the bookings view model's state): it asks for its load when shown, an empty list offline says so under
 * the header, and the header's button asks to open a tour by its code.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingsListScreenTest {
    @Test
    fun emptyListOfflineAndHeaderButton() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val viewModel = app.getKoin().get<BookingsViewModel>()
        val events = mutableListOf<InventoryUiEvent>()
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            val state by viewModel.mutableUiState.collectAsState()
            DownloadStatusContent(state, isConnected = false, isRefreshing = false, downloadProgresses = emptyMap()) { events += it }
        }
        viewModel.handleEvent(BookingsEvent)
        idleUntil { viewModel.mutableUiState.value is ToursLoadedState }
        val root = screen.window.decorView
        idleUntil { "No internet connection" in ScreenTexts.collect(root) }
        val texts = ScreenTexts.collect(root)
        assertTrue(texts.toString(), "My bookings" in texts && "No internet connection" in texts)
        assertTrue(events.toString(), events.first() == InventoryUiEvent.LoadEvent)

        assertTrue(ScreenTexts.clickText(root, "Cancel"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.toString(), events.last() is InventoryUiEvent.OpenTourByCodeAction)
        screen.finish()
    }
}
