/*
 * Converts a network TicketInfo into a status enum and into the database Ticket entity; toTicket
 * builds the nested Timeslot and TicketProduct first, then copies the derived display values onto
 * the result.
 */
@file:JvmName("TicketInfoKt")

package com.nordator.app.network.data.inventory

import com.nordator.app.db.data.DateDB
import com.nordator.app.db.data.Ticket
import com.nordator.app.db.data.TicketProduct
import com.nordator.app.db.data.TimeDB
import com.nordator.app.db.data.Timeslot

/**
 * Takes the first TicketStatus entry whose status equals the raw string; if none matches, CANCELED
 * is returned.
 */
val TicketInfo.ticketStatus get() =
        TicketStatus.entries.firstOrNull { it.status == status } ?: TicketStatus.CANCELED

/**
 * ticketsUrl comes from the url argument, not from this TicketInfo; a null timeslot or product
 * still yields DateDB, TimeDB and TicketProduct objects, with all their fields null.
 */
fun TicketInfo.toTicket(url: String) = Ticket(
    id = id,
    capacity = capacity,
    timeslot = Timeslot(
        date = DateDB(
            year = timeslot?.date?.year,
            month = timeslot?.date?.month,
            day = timeslot?.date?.day
        ),
        time = TimeDB(
            hour = timeslot?.time?.hour,
            minute = timeslot?.time?.minute
        )
    ),
    product = TicketProduct(
        id = product?.id,
        name = product?.name,
        venueName = product?.venueName,
        hasTiqets = product?.hasTickets,
        hasTimeslots = product?.hasTimeslots,
        mustKnow = product?.mustKnow,
        prePurchase = product?.prePurchase,
        postPurchase = product?.postPurchase,
        goodToKnow = product?.goodToKnow,
        usage = product?.usage
    ),
    hasTour = hasTour,
    hasTickets = hasTickets,
    ticketsUrl = url
).apply {
    // Assigned after construction, these take the getters' values at the moment of conversion.
    ticketAttached = this@toTicket.ticketAttached
    dateFormatted = this@toTicket.dateFormatted
    timeFormatted = this@toTicket.timeFormatted
    dateFormattedWithDot = this@toTicket.dateFormattedWithDot
    name = this@toTicket.name
    hasTimeslots = this@toTicket.hasTimeslots
    asap = this@toTicket.asap
}
