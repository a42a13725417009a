package com.nordator.app.db.dao

import app.db.insertRow
import com.nordator.app.db.data.feed.Tip

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getTipDao (the Tip table).
 */
class TipDao(@JvmField val database: RoomDatabase) {

    /** Removes the directions (Tip rows) of an event when its tour's events are cleaned up. */
    fun clearTips(eventId: String) {
        database.openHelper.writableDatabase.execSQL("DELETE FROM `Tip` WHERE `eventId` = ?", arrayOf(eventId))
    }

    /** A direction (Tip row) of an event, as the tour's download stores it. */
    fun insert(tip: Tip): Long =
        database.insertRow("INSERT OR REPLACE INTO `Tip` (`id`,`text_field`,`eventId`) VALUES (?,?,?)", tip.id, tip.text, tip.eventId)
}
