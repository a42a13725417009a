/*
 * Loads all booking infos from the repository; only a Success result reaches bookingErrorNotifier,
 * on the Main dispatcher, and other results do nothing.
 */
package app.booking

import app.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookingResultHandler(deps: BookingServiceProviderFrame, onError: (Any?) -> Unit) { when (val result = deps.repository.getAllBookingInfos()) { is Success -> withContext(Dispatchers.Main) { bookingErrorNotifier(onError, result) }; else -> Unit } }
