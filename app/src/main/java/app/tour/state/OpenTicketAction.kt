/*
 * Tour action asking to open the ticket of a nullable inventory item.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class OpenTicketAction(
    val item: InventoryItem?
) : TourAction() {
    override fun toString(): String = "OpenTicket(item=$item)"
}
