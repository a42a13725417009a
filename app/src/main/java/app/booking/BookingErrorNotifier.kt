/*
 * Forwards the value held by a Success result straight to onError.
 */
package app.booking

import app.result.Success

fun bookingErrorNotifier(onError: (Any?) -> Unit, result: Success) { onError.invoke(result.value) }
