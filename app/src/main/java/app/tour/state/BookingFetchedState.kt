/*
 * Holds fetched booking info with its code, and logs it under the SuccessFetch label.
 */
package app.tour.state

import com.nordator.app.network.data.inventory.response.BookingInfoResponse

data class BookingFetchedState(
    val info: BookingInfoResponse,
    val code: String
) : TourState {
    override fun toString(): String = "SuccessFetch(info=$info, code=$code)"
}
