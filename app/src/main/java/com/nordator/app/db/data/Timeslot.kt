/*
 * Pairs an optional stored date and time under an optional id, for toTicketInfo's TimeslotInfo.
 */
package com.nordator.app.db.data

data class Timeslot(
    var id: Int? = null,
    var date: DateDB? = null,
    var time: TimeDB? = null
)
