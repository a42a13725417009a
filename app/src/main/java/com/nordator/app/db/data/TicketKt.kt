/*
 * Turns a stored Ticket into a network TicketInfo. A null id becomes 0, and null flags become
 * false. Product fields are copied one by one, and the timeslot date and time are converted with
 * toDateInfo and toTimeInfo.
 */
package com.nordator.app.db.data

import com.nordator.app.network.data.inventory.TicketInfo
import com.nordator.app.network.data.inventory.TicketProductInfo
import com.nordator.app.network.data.inventory.TicketStatus
import com.nordator.app.network.data.inventory.TimeslotInfo

/**
 * The status comes from ticketsUrl: a null or empty URL gives PENDING, and any other URL gives
 * DONE. The product's hasTiqets fills TicketProductInfo.hasTickets, which is separate from the
 * ticket's own hasTickets.
 */
fun Ticket.toTicketInfo(): TicketInfo =
    TicketInfo(
        id ?: 0,
        hasTour ?: false,
        TicketProductInfo(
            id = product?.id,
            name = product?.name,
            venueName = product?.venueName,
            hasTickets = product?.hasTiqets ?: false,
            hasTimeslots = product?.hasTimeslots ?: false,
            mustKnow = product?.mustKnow,
            prePurchase = product?.prePurchase,
            postPurchase = product?.postPurchase,
            goodToKnow = product?.goodToKnow,
            whatIncluded = product?.whatIncluded,
            whatExcluded = product?.whatExcluded,
            usage = product?.usage
        ),
        TimeslotInfo(timeslot?.date?.toDateInfo(), timeslot?.time?.toTimeInfo()),
        hasTickets ?: false,
        ticketAttached,
        if (ticketsUrl.isNullOrEmpty()) TicketStatus.PENDING.status else TicketStatus.DONE.status,
        ticketsUrl
    )
