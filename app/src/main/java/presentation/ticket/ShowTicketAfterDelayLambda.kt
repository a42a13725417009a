/*
 * Waits one second, clears the loading flag, then passes the ticket to the callback.
 */
package presentation.ticket

import com.nordator.app.db.data.Ticket
import kotlinx.coroutines.delay

suspend fun TicketViewModel.showTicketAfterDelay(onTicketLoaded: (Ticket) -> Unit, ticket: Ticket) {
    delay(1000)
    loading.set(false)
    onTicketLoaded(ticket)
}
