package presentation.ticket

import com.nordator.app.db.data.Ticket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Success

/**
 * Checks whether a [Ticket] fetched by ID from the repository has a URL pointing to a PDF file.
 *
 * @property ticketId The optional ID of the ticket to check.
 */
class PdfTicketCheck(
    private val ticketId: Int?,
    private val viewModel: TicketViewModel
) {
    /** Loads the ticket result on IO and returns true if the URL file extension is "pdf". */
    suspend fun check(): Boolean {
        // With no ID the check returns false without touching the repository.
        val id = ticketId ?: return false
        val result = withContext(Dispatchers.IO) { app.repository.TicketLoader(viewModel.repository, id).load() }
        // A failed load leaves this false, the same answer as a non-PDF file.
        var isPdf = false
        if (result is Success) {
            val ticket = result.value as Ticket?
            val ticketsUrl = ticket?.ticketsUrl
            if (!ticketsUrl.isNullOrEmpty()) {
                val ticketsUrl2 = (result.value as Ticket).ticketsUrl
                // The text after the last dot is taken; "a/b.pdf" gives "pdf", and a URL with no
                // dot yields the whole URL.
                val ext = ticketsUrl2?.split(".", limit = 0)?.last()
                // The match is case-sensitive, so "PDF" is not treated as a PDF.
                if (ext.equals("pdf", ignoreCase = false)) {
                    isPdf = true
                }
            }
        }
        return isPdf
    }
}
