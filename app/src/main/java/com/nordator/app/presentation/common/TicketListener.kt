package com.nordator.app.presentation.common

import com.nordator.app.db.data.Ticket

/**
 * What a booking's ticket rows (TicketsAdapter) hand their clicks to; ToursAdapter gives an empty one.
 * No line of the tree calls a member of it: its one method is the lambda's shape.
 */
fun interface TicketListener {
    fun onTicket(ticket: Ticket)
}
