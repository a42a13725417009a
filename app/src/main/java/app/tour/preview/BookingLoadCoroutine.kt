/*
 * Extension on TourViewModel that fetches booking info off the main thread and publishes the
 * outcome into the view model's state holders: the response on success, or a connection-error
 * string resource on failure.
 */
package app.tour.preview

import app.repository.BookingFetch
import app.result.Failure
import app.result.Success
import com.nordator.app.R
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TourViewModel.loadBooking(booking: Booking) {
    when (val result = withContext(Dispatchers.IO) {
        // A booking with no hash is sent with an empty string in its place.
        BookingFetch(repository, Booking(booking.code, booking.hash ?: ""))()
    }) {
        is Success -> {
            eventState.value = false
            loadingState.value = result.value as BookingInfoResponse?
        }
        is Failure -> {
            eventState.value = false
            pendingEvents.value = R.string.title_connection_error
        }
    }
}
