/*
 * Looks up a booking by its reference and contact info on the IO dispatcher and publishes one
 * ticket to the owner's ticket info. On Failure it falls back to the first ticket stored on the
 * quest currently held by the quest view model. The owner's busy flag is set before the lookup and
 * cleared after either result branch has run.
 */
package app.solbera

import app.repository.BookingFetch
import com.nordator.app.db.data.toTicketInfo
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Success
import app.result.Failure

class BookTicketAction(
    private val owner: SolbeRaViewModel,
    private val bookingRef: String,
    private val contactInfo: String,
) {
    suspend fun execute() {
        owner.bookingBusy.set(true)

        val booking = Booking(bookingRef, contactInfo)

        // Only the fetch runs on the IO dispatcher; the branches below resume on the calling
        // coroutine's dispatcher.
        val result = withContext(Dispatchers.IO) { BookingFetch(owner.repository, booking)() }
        val liveData = owner.ticketInfo

        when (result) {
            is Success -> {
                // Successful fetch, update tickets
                val response = result.value as BookingInfoResponse
                // A null or empty ticket list yields null here, which replaces any ticket shown
                // earlier.
                liveData.value = response.tickets?.firstOrNull()
            }
            is Failure -> {
                // Fetch failed, fall back to the quest's stored tickets
                val currentQuest = owner.questViewModel.questLive.value
                val localTicket = currentQuest?.tickets?.firstOrNull()
                liveData.value = localTicket?.toTicketInfo()
            }
        }

        owner.bookingBusy.set(false)
    }
}
