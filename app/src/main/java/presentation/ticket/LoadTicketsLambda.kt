/*
 * Forwards a ticket URL to the view model's repository and returns its result.
 */
package presentation.ticket

suspend fun TicketViewModel.loadTickets(ticketUrl: String) =
    repository.getTicket(ticketUrl)
