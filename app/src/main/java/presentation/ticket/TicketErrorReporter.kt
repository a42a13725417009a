package presentation.ticket

import com.nordator.app.db.ticketDao
import result.Success
import com.nordator.app.db.data.Ticket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure2

/**
 * Saves a ticket through the repository on the IO dispatcher.
 *
 * @property viewModel The ViewModel providing access to the repository.
 * @property ticket    The [Ticket] entity to save.
 */
class TicketErrorReporter(
    private val viewModel: TicketViewModel,
    private val ticket: Ticket
) {
    /** Saves the ticket on IO and passes any failure to [IgnoreErrorHandler]. */
    suspend fun report() {
        // Only a failure is inspected; a success needs no further action.
        val result = withContext(Dispatchers.IO) {
            try { Success(viewModel.repository.database.ticketDao.insert(ticket)) } catch (e: Exception) { Failure2(e) }
        }
        if (result is Failure2) {
            // The failure is passed on and report returns normally, so callers never see a save
            // error.
            IgnoreErrorHandler.invoke(result.error)
        }
    }
}
