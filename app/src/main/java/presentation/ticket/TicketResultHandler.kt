package presentation.ticket

import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure2
import com.nordator.app.db.data.Ticket
import result.Result2
import result.Success

/**
 * Fetches a [Ticket] by ID and forwards the result to a callback,
 * or logs the error if the load fails.
 *
 * @property onResult        Callback invoked with the loaded ticket item on success.
 * @property viewModel       The ViewModel used to access the repository.
 * @property ticketId        The ID of the ticket to load.
 */
class TicketResultHandler(
    private val onResult: (com.nordator.app.db.data.Ticket) -> Unit,
    private val viewModel: TicketViewModel,
    private val ticketId: Int?
) {
    /** Loads the ticket result on IO and invokes [onResult] with the item or logs an error. */
    suspend fun handle() {
        // request already switches to IO itself, so this outer switch changes nothing about where
        // the load runs.
        val result: Result2<Ticket> = withContext(Dispatchers.IO) {
            TicketRequestFromIo(viewModel, ticketId).request()
        }
        when (result) {
            is Success -> {
                val item = result.value
                // The value is forwarded as it is, without a type check, and may be null.
                onResult(item as com.nordator.app.db.data.Ticket)
            }
            is Failure2 -> {
                // A null error message becomes the text "null" through toString.
                val errorMessage = result.error.message.toString()
                // On failure onResult is never invoked, so the caller gets no signal.
                Logger.log("Loading ticket: ", errorMessage)
            }
        }
    }
}
