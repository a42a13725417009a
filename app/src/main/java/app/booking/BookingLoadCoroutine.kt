package app.booking

import com.nordator.app.network.data.Booking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Submission runs on the caller's dispatcher, then the result is dispatched on Main so callbacks
 * may touch UI.
 */
suspend fun bookingLoadCoroutine(deps: BookingServiceProviderFrame, booking: Booking, onSuccess: () -> Unit, onError: (Any?) -> Unit) { val result = deps.repository.submitBooking(booking); withContext(Dispatchers.Main) { bookingResultDispatcher(result, onSuccess, onError) } }
