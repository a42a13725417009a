package com.nordator.app.db.dao

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getOptionDao (the answer options of events).
 */
class OptionDao(@JvmField val database: RoomDatabase) {

    /** Removes the answer options of an event when its tour's events are cleaned up. */
    fun clearOptions(eventId: String) {
        database.openHelper.writableDatabase.execSQL("DELETE FROM `Option` WHERE `eventId` = ?", arrayOf(eventId))
    }
}
