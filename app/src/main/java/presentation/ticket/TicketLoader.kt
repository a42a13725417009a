package presentation.ticket

import androidx.lifecycle.viewModelScope
import com.nordator.app.db.data.Ticket
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Loads a ticket, checks whether its file is a PDF and opens it by ticket ID or by the given URL.
 *
 * @property viewModel The ViewModel used for coroutine scoping and repository access.
 * @property ticketId  The ID of the ticket, or null.
 * @property ticketsUrl The URL used when the ticket is not loaded by ID.
 * @property listener  The callback handed to the result handlers.
 */
class TicketLoader(
    private val viewModel: TicketViewModel,
    private val ticketId: Int?,
    private val ticketsUrl: String?,
    private val listener: (Ticket) -> Unit
) {
    /** Loads the ticket and the PDF check; a PDF ticket is reloaded by its ID, anything else is fetched from [ticketsUrl]. */
    suspend fun load() {
        // Each async block is awaited before the next starts, so the ticket fetch and the PDF
        // check run one after the other, and the repository is queried twice for the same ID.
        val deferredTicket = viewModel.viewModelScope.async {
            TicketFetcher(ticketId, viewModel).fetch()
        }
        val ticket = deferredTicket.await()
        val deferredIsPdf = viewModel.viewModelScope.async {
            PdfTicketCheck(ticketId, viewModel).check()
        }
        val isPdf = deferredIsPdf.await()
        val url = ticket?.ticketsUrl

        // A null ticket, a missing or empty URL, or a non-PDF file all take the fallback path;
        // only a PDF ticket with a non-empty URL is reloaded by ID.
        if (url.isNullOrEmpty() || !isPdf) {
            // A null ticketsUrl becomes an empty string, which is still passed to fetchUrl.
            val fallbackUrl: String = ticketsUrl ?: ""
            val handler = TicketDownloadHandler(viewModel, listener, 1)
            viewModel.fetchUrl(fallbackUrl, handler)
        } else {
            val loadedTicketId = ticket?.id
            // The third argument is 0 on the ID path and 1 on the fallback path.
            val handler = TicketDownloadHandler(viewModel, listener, 0)
            // This launch is not awaited, so load returns before the ticket is reloaded and the
            // handler runs.
            viewModel.viewModelScope.launch {
                val resultHandler = TicketResultHandler(
                    onResult = handler,
                    viewModel = viewModel,
                    ticketId = loadedTicketId
                )
                resultHandler.handle()
            }
        }
    }
}
