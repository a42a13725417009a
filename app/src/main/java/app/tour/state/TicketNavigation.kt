/*
 * Navigation to a ticket, carrying a nullable Ticket and a nullable hash string.
 */
package app.tour.state

import com.nordator.app.db.data.Ticket

data class TicketNavigation(
    val ticket: Ticket?,
    val hash: String?
) : TourNavigation {
    override fun toString(): String = "NavigateToTicket(ticket=$ticket, hash=$hash)"
}
