package app.presentation.inventory

import androidx.compose.runtime.mutableStateOf
import app.presentation.inventory.model.InventoryUiEvent
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The other bookings screen's events (nothing in the build shows that screen; the test runs its
 * effects and buttons as the screen does): the list is loaded once on entry, a connectivity change
 * refreshes it but the first connectivity value does not, the header's button opens a tour by code
 * and a pull refreshes.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InventoryEventsTest {
    @Test
    fun theListLoadsOnceAndRefreshesOnLaterConnectivityChanges() {
        grantManifestPermissions()
        val sent = mutableListOf<InventoryUiEvent>()
        val skipFirst = mutableStateOf(true)
        runBlocking {
            EventForwardEffect { sent += it }.run(this)
            ToggleFlagEffect({ sent += it }, skipFirst).run(this)
            ToggleFlagEffect({ sent += it }, skipFirst).run(this)
        }
        CallbackDispatch({ sent += it }, 0)()
        CallbackDispatch({ sent += it }, 1)()
        assertEquals(listOf(InventoryUiEvent.LoadEvent, InventoryUiEvent.RefreshEvent), sent.take(2))
        assertTrue(sent[2] is InventoryUiEvent.OpenTourByCodeAction)
        assertEquals(InventoryUiEvent.RefreshEvent, sent[3])
        assertEquals(4, sent.size)
    }
}
