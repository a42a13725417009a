/*
 * Navigation to ticket cancellation; product id, booking id and ticket name are all nullable.
 */
package app.tour.state

data class CancelTicketNavigation(
    val productId: Int?,
    val bookingId: Int?,
    val ticketName: String?
) : TourNavigation {
    override fun toString(): String =
        "NavigateToCancelTicket(productId=$productId, bookingId=$bookingId, ticketName=$ticketName)"
}
