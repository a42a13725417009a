package presentation.ticket

import com.nordator.app.db.data.Ticket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure2
import result.Success

/**
 * Fetches a [Ticket] entity by its ID on the IO dispatcher.
 *
 * @property ticketId The ID of the ticket to fetch.
 */
class TicketFetcher(
    private val ticketId: Int?,
    private val viewModel: TicketViewModel
) {
    /** Suspends on Dispatchers.IO and returns the loaded [Ticket], or null on failure. */
    suspend fun fetch(): Ticket? {
        // Any failure collapses to null, so callers cannot tell a missing ticket from a load
        // error.
        val result = withContext(Dispatchers.IO) {
            TicketDataLoader(ticketId, viewModel).load()
        }
        return when (result) {
            is Success -> {
                // No ticket stored under the id gives null (the cast lets null through).
                val ticket = result.value as Ticket?
                ticket
            }
            else -> {
                null
            }
        }
    }
}
