package com.nordator.app.db.dao

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getTipDao (the Tip table).
 */
class TipDao(@JvmField val database: RoomDatabase) {

    /** Removes the directions (Tip rows) of an event when its tour's events are cleaned up. */
    fun clearTips(eventId: String) {
        database.openHelper.writableDatabase.execSQL("DELETE FROM `Tip` WHERE `eventId` = ?", arrayOf(eventId))
    }
}
