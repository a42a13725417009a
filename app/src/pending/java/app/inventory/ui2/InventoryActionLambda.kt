/*
 * Chooses at most one tour action for an inventory item, based on its activation, download status,
 * ticket and booking fields, and dispatches that action when invoked. Activated items prefer
 * downloading or opening the tour, then cancelling an errored preorder. Items with a ticket prefer
 * opening an attached first ticket, then cancelling an errored booking.
 */
package app.inventory.ui2

import app.tour.state.CancelTicketAction
import app.tour.state.DownloadTourAction
import app.tour.state.OpenTicketAction
import app.tour.state.OpenTourAction
import app.tour.state.TourAction
import com.nordator.app.presentation.common.data.InventoryItem
import downloads.DownloadStatus
import app.dropdown.DispatchingFunction

public class InventoryActionLambda(
    val isActivated: Boolean,
    val status: DownloadStatus,
    val item: InventoryItem,
    val hasTicket: Boolean,
    val onAction: DispatchingFunction
) : Function0<Unit> {
    public override fun invoke() {
        // A canceled booking keeps this default action; any other unmatched case dispatches nothing
        var action: Any? = TourAction
        if (isActivated) {
            // Both branches run the same availability check, so only the status separates them:
            // DOWNLOADED opens the tour, and any other status downloads it.
            if (InventoryItemCard.isTourAvailable(status, item) && status != DownloadStatus.DOWNLOADED) {
                action = DownloadTourAction(item)
            } else if (InventoryItemCard.isTourAvailable(status, item) && status == DownloadStatus.DOWNLOADED) {
                action = OpenTourAction(item)
            } else if (item.preorder == true && item.bookingStatus == "error") {
                action = CancelTicketAction(item)
            } else if (item.bookingStatus != "canceled") {
                action = null
            }
        } else if (hasTicket) {
            val validTicket = item.tickets?.firstOrNull()
            if (validTicket != null && validTicket.ticketAttached) {
                action = OpenTicketAction(item)
            } else if (item.bookingStatus == "error") {
                action = CancelTicketAction(item)
            } else if (item.bookingStatus != "canceled" || isActivated) {
                action = null
            }
        } else {
            action = null
        }
        // A null action skips the call, so onAction only ever receives a non-null action.
        action?.let {
            onAction.invoke(it)
        }
    }
}
