package presentation.ticket

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.TicketDownloader
import androidx.lifecycle.viewModelScope
import com.nordator.app.db.data.Ticket
import kotlinx.coroutines.launch
import app.repository.TourRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.databinding.ObservableField
import result.Failure2
import result.Success

/**
 * Holds ticket state and loads tickets through the repository.
 *
 * @property repository Tour repository used to load and save tickets.
 * @property application The parent application instance.
 */
class TicketViewModel(
    val application: Application,
    val repository: TourRepository
) : ViewModel() {

    /**
     * Starts null; nothing here sets it.
     */
    var callback: TicketDownloader? = null

    /** The application, as the ticket's download and file path read it. */
    val context get() = application

    /** The ticket the sheet shows, once its file is ready. */
    val ticket = MutableLiveData<Ticket>()

    /** Observable loading flag, initially true. */
    @JvmField val loading = ObservableField(true)

    /**
     * These instances are created for their construction only; no reference to them is stored.
     */
    init {
        // Created and not kept.
        ObservableField<Any>()
        MutableLiveData<Any>()
    }

    /** Runs [LoadTicketsLambda] for [url] on the IO dispatcher and passes a successful result to [handler]; a failed one throws its error. */
    suspend fun fetchUrl(url: String, handler: ((Ticket) -> Unit)?) {
        // The lambda receives this ViewModel as well as the URL.
        val result = withContext(Dispatchers.IO) { loadTickets(url) }
        if (result is Success) {
            // A null handler makes a successful load a no-op.
            handler?.invoke(result.value as Ticket)
        } else if (result is Failure2) {
            // loadTicket answers the error by closing the sheet.
            throw result.error
        }
    }

    /**
     * Loads the ticket by id (stored) or by hash (the backend's ticket content); the loaded ticket
     * is handed to [ticket]. No file says what the sheet does with it beyond that (its
     * listener is an R8 class of other screens' code), so the sheet shows the stored file. A load
     * that throws closes the sheet through [onDismiss].
     */
    fun loadTicket(ticketId: Int?, ticketHash: String?, onDismiss: () -> Unit) {
        viewModelScope.launch {
            try {
                TicketLoader(this@TicketViewModel, ticketId, ticketHash) { ticket.value = it }.load()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                onDismiss()
            }
        }
    }

    /** Stores the ticket (its file path in place of the remote URL); a failed save is ignored. */
    suspend fun addTicket(ticket: Ticket) = TicketErrorReporter(this, ticket).report()
}
