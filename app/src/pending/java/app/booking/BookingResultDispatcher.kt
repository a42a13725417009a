package app.booking

import app.result.Failure2
import app.result.Result2
import app.result.Success
import app.ui.compose.BookingLaunchLambda
import app.callbacks.MainActivityCallback

/**
 * Success ignores its value and calls onSuccess with no arguments; Failure2 forwards its error.
 */
fun bookingResultDispatcher(result: Result2, onSuccess: BookingLaunchLambda, onError: MainActivityCallback){ when (result) { is Success -> onSuccess.invoke(); is Failure2 -> onError.invoke(result.error) } }
