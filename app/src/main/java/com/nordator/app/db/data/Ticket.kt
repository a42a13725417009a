/*
 * Pairs constructor fields describing a ticket and its timeslot with body fields derived from
 * them. Calling init() fills the derived text and flags, and the body fields stay outside equals,
 * hashCode and toString.
 */
package com.nordator.app.db.data

import dates.DateFormatter

import kotlin.properties.Delegates

data class Ticket(
    var id: Int? = null,
    var name: String = "",
    var reservedCapacity: Int? = null,
    var capacity: Int? = null,
    var timeslot: Timeslot? = null,
    var product: TicketProduct? = null,
    var hasTour: Boolean? = null,
    var hasTickets: Boolean? = null,
    var ticketsUrl: String? = null,
    var tourId: Int? = null,

    ) {
    /**
     * Each call recomputes the derived fields from timeslot and replaces travelersSafe with a new
     * empty list, dropping earlier entries.
     */
    fun init() {
        travelersSafe = arrayListOf()
        // A missing timeslot or date yields an empty string instead of calling the formatter.
        dateFormatted = if(timeslot?.date != null) DateFormatter.formatDate(timeslot!!.date!!) else ""
        dateFormattedWithDot = if(timeslot?.date != null) DateFormatter.formatDateWithDot(timeslot!!.date!!) else ""
        timeFormatted = if(timeslot?.time != null) DateFormatter.formatTime(timeslot!!.time!!) else ""
        // A timeslot counts only when both the hour and the minute are set
        hasTimeslots = timeslot?.time != null && timeslot!!.time!!.hour != null && timeslot!!.time!!.minute != null
    }

    var asap = false
    var hasTimeslots = false
    var ticketAttached = false
    /**
     * Reading this before init() throws IllegalStateException, since notNull holds no initial
     * value.
     */
    var travelersSafe: ArrayList<Traveler> by Delegates.notNull()
    var dateFormatted = ""
    var dateFormattedWithDot = ""
    var timeFormatted = ""

    override fun toString(): String {
        return "Ticket(id=$id, name=$name, reservedCapacity=$reservedCapacity, capacity=$capacity, timeslot=$timeslot, " +
                "product=$product, hasTour=$hasTour, hasTickets=$hasTickets, ticketsUrl=$ticketsUrl, tourId=$tourId)"
    }

}
