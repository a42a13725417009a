/*
 * Updates the booking through the repository, sending a null id as -1. Success runs onSuccess, and
 * failure posts the exception message to errors.
 */
package app.booking.ui

import results.Failure
import results.Success

suspend fun loadAndNotify(
    viewModel: BookingViewModel,
    bookingId: Int?,
    productId: Int,
    onSuccess: OwnerAction
): Unit {
    val result = viewModel.repository.updateBooking(bookingId ?: -1, productId)
    if (result is Success) {
        onSuccess()
        return
    }
    if (result is Failure) viewModel.errors.value = result.exception.message
}
