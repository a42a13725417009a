/*
 * Tour action asking to cancel the ticket of a nullable inventory item.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class CancelTicketAction(
    val item: InventoryItem?
) : TourAction() {
    override fun toString(): String = "CancelTicket(item=$item)"
}
