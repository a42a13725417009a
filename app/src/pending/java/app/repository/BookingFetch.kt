package app.repository

import app.result.RepoOperationResult
import com.nordator.app.network.data.Booking

class BookingFetch(
    private val repository: TourRepository,
    private val booking: Booking,
) {
    /**
     * Any exception from the remote call, including coroutine cancellation, is returned as Failure
     * rather than thrown.
     */
    suspend operator fun invoke(): RepoOperationResult<BookingResponse> = try {
        val response = repository.remoteApi.postBooking(booking = booking).data
        RepoOperationResult.Success(response)
    } catch (t: Exception) {
        RepoOperationResult.Failure(t)
    }
}
