/*
 * Runs one booking attempt for the tour code cyleRo and reports each outcome to the shared
 * BookingsViewModel as a state object sent through mutableErrors, including the successful
 * BookingFetchedState. It raises mutableLoading, looks for the tour among the stored tours, checks
 * connectivity, then fetches the booking on the IO dispatcher. mutableLoading is cleared before
 * each emission, and a tour already stored never leads to a network request.
 */
package app.booking

import app.tour.state.AlreadyDownloadedState
import app.tour.state.BookingFetchedState
import app.tour.state.ErrorDisplayState
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.network.data.Booking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.billing.Failure2
import app.billing.Success
import app.repository.BookingFetch
import com.nordator.app.R
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import retrofit2.HttpException

/**
 * Requests a booking for a tour code, unless the tour is already stored locally.
 */
internal class BookingRequester(
    private val viewModel: BookingsViewModel,
    private val cyleRo: String,
    private val hasInternet: Boolean
) {
    suspend fun request() {
        viewModel.mutableLoading.value = true

        val repoResult = viewModel.tourRepository.getAllTours()
        // If the stored tours can't be read, the duplicate check is skipped and the request goes
        // on.
        if (repoResult is Success) {
            val existing = (repoResult.value as List<QuestWithEvents>).find { it.quest.cyleRo == cyleRo }
            if (existing != null) {
                viewModel.mutableLoading.value = false
                viewModel.mutableErrors.tryEmit(
                    AlreadyDownloadedState(cyleRo)
                )
                return
            }
        }

        // hasInternet is fixed when the requester is built, so it reflects connectivity at that
        // moment, not now.
        if (!hasInternet) {
            viewModel.mutableLoading.value = false
            viewModel.mutableErrors.tryEmit(
                ErrorDisplayState(
                    errorRes = R.string.no_internet_connection,
                    reason = "no_network"
                )
            )
            return
        }

        val bookingRequest = Booking(
            code = cyleRo,
            hash = viewModel.mutableSelectedCity.value
        )

        val result = withContext(Dispatchers.IO) { BookingFetch(viewModel.tourRepository, bookingRequest)() }
        // Loading is cleared for any fetch result, even one that is neither Success nor Failure2
        // and so emits nothing.
        viewModel.mutableLoading.value = false

        if (result is Success) {
            val bookingInfo = result.value as BookingInfoResponse
            // A null ready flag counts as not ready.
            if (bookingInfo.ready == true) {
                viewModel.mutableErrors.tryEmit(
                    BookingFetchedState(bookingInfo, cyleRo)
                )
            } else {
                viewModel.mutableErrors.tryEmit(
                    ErrorDisplayState(
                        errorRes = R.string.error_message_not_ready,
                        reason = "not_ready"
                    )
                )
            }
        } else if (result is Failure2) {
            // Map the HTTP status code to a message
            val exception = result.error
            // A non-HTTP error gives a null code and falls to the generic message; for example,
            // 404 gives error_404 with reason tour_not_found, while 500 gives tour_booking_failed
            // with reason other.
            val resId = when ((exception as? HttpException)?.code()) {
                404 -> R.string.error_404
                403 -> R.string.error_403
                401 -> R.string.error_401
                else -> R.string.tour_booking_failed
            }
            viewModel.mutableErrors.tryEmit(
                ErrorDisplayState(
                    errorRes = resId,
                    reason = if ((exception as? HttpException)?.code() == 404) "tour_not_found" else "other"
                )
            )
        }
    }
}
