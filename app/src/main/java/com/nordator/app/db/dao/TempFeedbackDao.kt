package com.nordator.app.db.dao

import app.db.insertRow
import app.db.updateRows
import com.nordator.app.db.data.Ticket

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

    fun clearTicket(ticketId: Int): Int = database.updateRows("DELETE FROM `Ticket` WHERE `ticket_id` = ?", ticketId)
}
