package app.booking

import app.result.Success
import app.callbacks.MainActivityCallback

/**
 * Passes the success value, not an error, to onError.
 */
fun bookingErrorNotifier(onError: MainActivityCallback, result: Success) { onError.invoke(result.value) }
