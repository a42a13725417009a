/*
 * Asks the repository, on the IO dispatcher, to delete a ticket's photos, and only logs the error
 * if the call fails.
 */
package presentation.ticket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import result.Failure2

suspend fun TicketViewModel.deleteAllTickets(ticketId: Int?) {
    // A null ticketId is sent as 0; results other than Failure2 are ignored.
    when (val result = withContext(Dispatchers.IO) { repository.deleteTicketPhotos(ticketId ?: 0) }) {
        is Failure2 -> Logger.log("deleteAllTickets", result.exception.message.toString())
    }
}
