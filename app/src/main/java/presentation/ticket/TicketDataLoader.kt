package presentation.ticket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nordator.app.db.data.Ticket
import result.Result2

/**
 * Loads a [Ticket] from the repository on the IO dispatcher.
 *
 * @property ticketId  The ID of the ticket to load.
 */
class TicketDataLoader(
    private val ticketId: Int?,
    private val viewModel: TicketViewModel
) {
    /** Suspends on IO dispatcher and returns the loaded [Ticket] result. */
    suspend fun load(): Result2<Ticket> {
        // A null ID is loaded as ID 0, the same mapping TicketRequestFromIo uses.
        return withContext(Dispatchers.IO) { app.repository.TicketLoader(viewModel.repository, ticketId ?: 0).load() }
    }
}
