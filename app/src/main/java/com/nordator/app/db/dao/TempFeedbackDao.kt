package com.nordator.app.db.dao

import app.db.insertRow
import app.db.updateRows
import com.nordator.app.db.data.Ticket
import com.nordator.app.db.data.Timeslot
import com.nordator.app.db.data.DateDB
import com.nordator.app.db.data.TimeDB
import com.nordator.app.db.data.TicketProduct

import androidx.room.RoomDatabase
import com.nordator.app.db.data.TempFeedback

/**
 * The data access object of ApplicationDatabase.getTicketDao: the feedback drafts (TempFeedback,
 * one row per tour code).
 */
class TempFeedbackDao(@JvmField val database: RoomDatabase) {

    /** The draft of the tour, as a list that is empty when none is saved. */
    fun getTempFeedback(cyleRo: String): List<TempFeedback> =
        database.query(
            "SELECT `cyleRo`,`rate`,`navChecked`,`contentChecked`,`audioChecked`,`recommendationChecked`,`message` FROM `TempFeedback` WHERE `cyleRo` = ?",
            arrayOf(cyleRo)
        ).use { c ->
            fun bool(i: Int) = if (c.isNull(i)) null else c.getInt(i) != 0
            generateSequence {
                if (!c.moveToNext()) null
                else TempFeedback(
                    c.getString(0), if (c.isNull(1)) null else c.getInt(1), bool(2), bool(3), bool(4), bool(5),
                    if (c.isNull(6)) null else c.getString(6)
                )
            }.toList()
        }

    /** Saves the draft, replacing an earlier draft of the same tour. */
    fun updateTempFeedback(feedback: TempFeedback) {
        val values = listOf(
            feedback.cyleRo, feedback.rate, feedback.navChecked, feedback.contentChecked,
            feedback.audioChecked, feedback.recommendationChecked, feedback.message
        ).map { if (it is Boolean) (if (it) 1 else 0) else it }
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `TempFeedback` (`cyleRo`,`rate`,`navChecked`,`contentChecked`,`audioChecked`,`recommendationChecked`,`message`) VALUES (?,?,?,?,?,?,?)",
            values.toTypedArray()
        )
    }

    fun deleteTempFeedback(cyleRo: String) {
        database.openHelper.writableDatabase.execSQL("DELETE FROM `TempFeedback` WHERE `cyleRo` = ?", arrayOf(cyleRo))
    }

    /** A tour's ticket (its time slot and ticket product embedded), as the tour's download stores it. */
    fun insert(ticket: Ticket): Long {
        val slot = ticket.timeslot
        val product = ticket.product
        return database.insertRow(
            "INSERT OR REPLACE INTO `Ticket` (`ticket_id`,`name`,`reservedCapacity`,`hasTour`,`hasTickets`,`ticketsUrl`,`tour_id`," +
                "`timeslot_id`,`dateDB_id`,`year`,`month`,`day`,`timeDB_id`,`hour`,`minute`,`ticket_product_id`,`ticket_product_name`," +
                "`venueName`,`hasTiqets`,`hasTimeslots`,`mustKnow`,`prePurchase`,`postPurchase`,`goodToKnow`,`whatIncluded`,`whatExcluded`,`usage`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            ticket.id, ticket.name, ticket.reservedCapacity, ticket.hasTour, ticket.hasTickets, ticket.ticketsUrl, ticket.tourId,
            slot?.id, slot?.date?.id, slot?.date?.year, slot?.date?.month, slot?.date?.day, slot?.time?.id, slot?.time?.hour,
            slot?.time?.minute, product?.id, product?.name, product?.venueName, product?.hasTiqets, product?.hasTimeslots,
            product?.mustKnow, product?.prePurchase, product?.postPurchase, product?.goodToKnow, product?.whatIncluded,
            product?.whatExcluded, product?.usage
        )
    }

    /** A stored ticket by its id, with its time slot and ticket product; null when none is stored. */
    fun getTicket(ticketId: Int): Ticket? = database.query(
        "SELECT `ticket_id`,`name`,`reservedCapacity`,`hasTour`,`hasTickets`,`ticketsUrl`,`tour_id`,`year`,`month`,`day`,`hour`," +
            "`minute`,`ticket_product_id`,`venueName`,`mustKnow`,`prePurchase`,`postPurchase`,`goodToKnow`,`usage` FROM `Ticket` WHERE `ticket_id` = ?",
        arrayOf<Any?>(ticketId)
    ).use { c ->
        fun int(i: Int) = if (c.isNull(i)) null else c.getInt(i)
        fun string(i: Int) = if (c.isNull(i)) null else c.getString(i)
        fun bool(i: Int) = if (c.isNull(i)) null else c.getInt(i) != 0
        if (!c.moveToFirst()) null
        else Ticket(
            id = int(0), name = c.getString(1), reservedCapacity = int(2), hasTour = bool(3), hasTickets = bool(4),
            ticketsUrl = string(5), tourId = int(6),
            timeslot = Timeslot(date = DateDB(year = int(7), month = int(8), day = int(9)), time = TimeDB(hour = int(10), minute = int(11))),
            product = TicketProduct(int(12), venueName = string(13), mustKnow = string(14), prePurchase = string(15),
                postPurchase = string(16), goodToKnow = string(17), usage = string(18))
        )
    }

    fun clearTicket(ticketId: Int): Int = database.updateRows("DELETE FROM `Ticket` WHERE `ticket_id` = ?", ticketId)
}
