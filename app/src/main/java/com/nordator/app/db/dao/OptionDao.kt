package com.nordator.app.db.dao

import app.db.insertRow
import com.nordator.app.db.data.feed.Option

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getOptionDao (the answer options of events).
 */
class OptionDao(@JvmField val database: RoomDatabase) {

    /** Removes the answer options of an event when its tour's events are cleaned up. */
    fun clearOptions(eventId: String) {
        database.openHelper.writableDatabase.execSQL("DELETE FROM `Option` WHERE `eventId` = ?", arrayOf(eventId))
    }

    /** An answer option of an event's question, as the tour's download stores it. */
    fun insert(option: Option): Long = database.insertRow(
        "INSERT OR REPLACE INTO `Option` (`id`,`option`,`attempt_wasted`,`eventId`) VALUES (?,?,?,?)",
        option.id, option.option, option.isAttemptUsed, option.eventId
    )
}
