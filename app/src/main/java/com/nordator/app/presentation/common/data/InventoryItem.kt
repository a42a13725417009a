/*
 * Extension functions on InventoryItem. ticketPassed tells whether the first ticket's date is at
 * least a day behind the current time. toBookingInfo rebuilds the item as a BookingInfoResponse,
 * parsing each ticket's formatted date and time text back into numeric date and time parts.
 */
package com.nordator.app.presentation.common.data

import com.nordator.app.network.data.inventory.DateInfo
import com.nordator.app.network.data.inventory.TicketInfo
import com.nordator.app.network.data.inventory.TicketProductInfo
import com.nordator.app.network.data.inventory.TimeInfo
import com.nordator.app.network.data.inventory.TimeslotInfo
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import dateutils.DateFormatter
import java.util.Calendar
import java.util.GregorianCalendar

fun InventoryItem.ticketPassed(): Boolean {
    // Any failure, such as no tickets or a null timeslot, date, year, month or day hitting !!,
    // returns false and does not throw.
    return try {
        val tickets = this.tickets.firstOrNull()
        val date = tickets?.timeslot?.date
        val year = date?.year!!
        // DateInfo months run from 1 and Calendar months from 0, so a month of 3 becomes 2;
        // toBookingInfo adds the 1 back.
        val month = date.month!! - 1
        val day = date.day!!

        // Midnight of the ticket's day in the default time zone, compared against the current
        // moment.
        val cal = GregorianCalendar(year, month, day)
        val todayCal = Calendar.getInstance()

        val diff = todayCal.timeInMillis - cal.timeInMillis

        // Needs at least 86,400,000 ms: a ticket dated the 10th counts as passed from midnight of
        // the 11th, and future dates give a negative diff and false.
        diff >= 1000 * 60 * 60 * 24
    } catch (e: Exception) {
        false
    }
}

fun InventoryItem.toBookingInfo(): BookingInfoResponse {

    val tickets: MutableList<TicketInfo> = mutableListOf()

    for (ticket in this.tickets) {
        // The date and time texts are joined and parsed into one Calendar, whose fields fill the
        // numeric DateInfo and TimeInfo below.
        val calendar = DateFormatter.parseCalendar(ticket.dateFormatted + ticket.timeFormatted)

        // A null ticket id becomes 0, the product id is always 0, ticket.name fills both name and
        // venueName, and hasTour and hasTickets are always true.
        val ticketItem =
            TicketInfo(
                id = ticket.id ?: 0,
                hasTour = true,
                product = TicketProductInfo(
                    id = 0,
                    name = ticket.name,
                    venueName = ticket.name,
                    hasTimeslots = ticket.hasTimeslots
                ),
                timeslot = TimeslotInfo(
                    date = DateInfo(
                        year = calendar.get(Calendar.YEAR),
                        month = calendar.get(Calendar.MONTH) + 1,
                        day = calendar.get(Calendar.DAY_OF_MONTH),
                    ),
                    time = TimeInfo(
                        hour = calendar.get(Calendar.HOUR_OF_DAY),
                        minute = calendar.get(Calendar.MINUTE),
                    )
                ),
                hasTickets = true,
                ticketAttached = ticket.ticketAttached,
            )

        tickets.add(ticketItem)
    }


    // Null sizes become 0 and a null hasTour becomes true. products is always empty.
    return BookingInfoResponse(
        id = id,
        title = title,
        size = size ?: 0L,
        requiredSize = requiredSize ?: 0L,
        image = preview,
        products = ArrayList(),
        tickets = tickets,
        bookingStatus = bookingStatus,
        preorder = preorder,
        hasTour = hasTour ?: true,
        status = status,
        channel = channel,
    )


}
