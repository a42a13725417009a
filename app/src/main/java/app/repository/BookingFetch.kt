/*
 * Sends the booking to the remote API's peekQuest call and returns the response's data as Success,
 * or any Exception raised along the way as Failure.
 */
package app.repository

import app.result.RepoOperationResult
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse

class BookingFetch(
    private val repository: TourRepository,
    private val booking: Booking,
) {
    suspend operator fun invoke(): RepoOperationResult<BookingInfoResponse> = try {
        val response = repository.remoteApi.peekQuest(body = booking).data
        RepoOperationResult.Success(response)
    } catch (t: Exception) {
        RepoOperationResult.Failure(t)
    }
}
