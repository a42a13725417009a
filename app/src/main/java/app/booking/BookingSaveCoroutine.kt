/*
 * Saves the booking info response together with its booking through the repository held by deps.
 */
package app.booking

import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse

suspend fun bookingSaveCoroutine(deps: BookingServiceProviderFrame, ticket: BookingInfoResponse, booking: Booking) { deps.repository.saveBookingInfo(ticket, booking) }
