/*
 * Handles a loaded ticket in one of two ways. When ticketData is 0, it clears loading and reports
 * the ticket right away. Otherwise it downloads the ticket file to a local path. It repoints the
 * ticket at that path and saves it through the view model, then reports the ticket after the
 * download completes.
 */
package presentation.ticket

import androidx.lifecycle.viewModelScope
import app.download.TicketDownloader
import app.event.coroutines.getTicketFilePath
import com.nordator.app.db.data.Ticket
import java.net.URLDecoder
import kotlinx.coroutines.launch

class TicketDownloadHandler(
    val viewModel: TicketViewModel,
    val onTicketLoaded: (Ticket) -> Unit,
    val ticketData: Int
) : (Ticket) -> Unit {
    override fun invoke(ticket: Ticket) {
        // A ticketData of 0 skips the download; any other value downloads.
        when (ticketData) {
            0 -> {
                fun showTicketAfterDelay() {
                    viewModel.loading.set(false)
                    onTicketLoaded(ticket)
                }

                showTicketAfterDelay()
            }
            else -> {
                // On completion, the downloader reports the ticket through showTicketAfterDelay,
                // which adds its one-second wait.
                val downloader = TicketDownloader(viewModel.context.applicationContext) {
                    viewModel.viewModelScope.launch {
                        viewModel.showTicketAfterDelay(onTicketLoaded, ticket)
                    }
                }
                viewModel.callback = downloader
                // Both paths come from the still-remote ticketsUrl. Overwriting it first would
                // make them derive from the local path.
                downloader.download(
                    decodeTicketsUrl(ticket.ticketsUrl),
                    getTicketFilePath(viewModel.context.applicationContext, decodeTicketsUrl(ticket.ticketsUrl))
                )
                // The saved and displayed ticket then points at the local file.
                ticket.ticketsUrl = getTicketFilePath(viewModel.context.applicationContext, decodeTicketsUrl(ticket.ticketsUrl))
                viewModel.viewModelScope.launch {
                    // The ticket is saved without waiting for the download to finish.
                    viewModel.addTicket(ticket)
                }
            }
        }
    }
}

// Decodes the URL as UTF-8; keeps the raw value if decoding fails and gives "" for null
private fun decodeTicketsUrl(ticketUrl: String?): String =
    if (ticketUrl != null) {
        try {
            // For example, "a%2Fb" gives "a/b". A malformed escape such as "a%zz" throws
            // IllegalArgumentException.
            URLDecoder.decode(ticketUrl, "UTF-8")
        } catch (e: java.lang.Exception) {
            ticketUrl
        }
    } else {
        ""
    }
