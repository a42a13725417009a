package app.repository

import app.result.RepoOperationResult
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse as BookingResponse

class BookingFetch(
    private val repository: TourRepository,
    private val booking: Booking,
) {
    /**
     * Any exception from the remote call, including coroutine cancellation, is returned as Failure
     * rather than thrown.
     */
    suspend operator fun invoke(): RepoOperationResult<BookingResponse> = try {
        val response = repository.remoteApi.peekQuest(body = booking).data
        RepoOperationResult.Success(response)
    } catch (t: Exception) {
        RepoOperationResult.Failure(t)
    }
}
