/*
 * On Success, calls onSuccess without its value; on Failure2, hands the error to onError.
 */
package app.booking

import app.result.Failure2
import app.billing.OperationResult as Result2
import app.result.Success

fun bookingResultDispatcher(result: Result2, onSuccess: () -> Unit, onError: (Any?) -> Unit){ when (result) { is Success -> onSuccess.invoke(); is Failure2 -> onError.invoke(result.error) } }
