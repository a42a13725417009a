/*
 * Creates a booking for a tour through the store repository, using the currency from settings and
 * the given language. It then publishes either the booking or the error message, and clears the
 * loading flag in both cases.
 */
package app.aigeneration.ui

import app.result.Result
import app.util.DateFormatter

class CreateBookingLambda(
    private val viewModel: AIGenerationViewModel,
    private val tourId: Int,
    private val language: String
) {
    suspend operator fun invoke() {
        when (val bookingLiveData = DateFormatter.createBooking(
            storeRepository = viewModel.storeRepository,
            productId = tourId,
            currency = viewModel.settings.getCurrencySettings().currency,
            language = language
        )) {
            is Result.Success -> viewModel.bookingLiveData.value = bookingLiveData.result
            is Result.Failure -> viewModel.errorLiveData.value = bookingLiveData.error.message
        }
        viewModel.loadingLiveData.value = false
    }
}
