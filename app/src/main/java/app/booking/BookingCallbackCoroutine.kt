/*
 * Unwraps an operation result, passing a Success value to onSuccess or a Failure2 error to
 * onError.
 */
package app.booking

import app.result.Failure2
import app.billing.OperationResult as Result2
import app.result.Success

fun bookingCallbackCoroutine(result: Result2, onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit) { when (result) { is Success -> onSuccess(result.value); is Failure2 -> onError(result.error) } }
