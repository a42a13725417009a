package presentation.ticket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nordator.app.db.data.Ticket
import result.Result2

/**
 * Executes a fetch of a [Ticket] entity from the [TourRepository]
 * on the IO dispatcher, returning a [Result2] wrapper on completion.
 *
 * @property viewModel The ViewModel used to access the repository.
 * @property ticketId  The ID of the ticket to load.
 */
class TicketRequestFromIo(
    private val viewModel: TicketViewModel,
    private val ticketId: Int?
) {
    /** Suspends on Dispatchers.IO and returns the [Result2] from loading the ticket by ID. */
    suspend fun request(): Result2<Ticket> {
        // A null ID is sent to the repository as 0 instead of being rejected.
        return withContext(Dispatchers.IO) { app.repository.TicketLoader(viewModel.repository, ticketId ?: 0).load() }
    }
}
