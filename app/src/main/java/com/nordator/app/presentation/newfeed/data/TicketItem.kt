/*
 * Ticket row wrapping one ticket, always shown with the TICKET view type.
 */
package com.nordator.app.presentation.newfeed.data

import com.nordator.app.db.data.Ticket

data class TicketItem(
    val ticket: Ticket,
) : StepItem {
    override val itemViewType: StepItemType
        get() = StepItemType.TICKET
}
