/*
 * Runs BookingFetch against the repository on the IO dispatcher, then switches to Main so
 * bookingCallbackCoroutine delivers its result to onSuccess or onError.
 */
package app.booking

import app.repository.BookingFetch
import com.nordator.app.network.data.Booking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookingPipelineCoroutine(deps: BookingServiceProviderFrame, booking: Booking, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit) { val result = withContext(Dispatchers.IO) { BookingFetch(deps.repository, booking)() }; withContext(Dispatchers.Main) { bookingCallbackCoroutine(result, onSuccess, onError) } }
