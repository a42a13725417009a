package app.inventory.ui2

import app.tour.state.OpenProductCardAction
import app.tour.state.ToggleDownloadAction
import app.tour.state.TourAction
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A booking card's buttons of the other bookings screen (nothing in the build draws that card; the
 * test taps its handler as the card does): each sends its action for the card's item, the child
 * product's card opening by the child product's id.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InventoryActionDispatcherTest {
    @Test
    fun aCardsButtonsSendTheirActionsForTheItem() {
        grantManifestPermissions()
        val item = InventoryItem(id = 4, eventsFinished = 0, totalEvents = 3, title = "Old Town walk", preview = null,
            tickets = emptyList(), childProduct = ProductFull(id = 9))
        val sent = mutableListOf<TourAction>()
        InventoryActionDispatcher({ sent += it }, item, 6)()
        InventoryActionDispatcher({ sent += it }, item, 10)()
        assertEquals(listOf(ToggleDownloadAction(item), OpenProductCardAction(9)), sent)
    }
}
