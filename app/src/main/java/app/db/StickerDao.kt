package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getEventStatDao (event statistics).
 */
class StickerDao(@JvmField val database: RoomDatabase) {

    /** Removes the stats of an event when its tour's events are cleaned up. */
    fun clearEventStats(eventId: String) {
        database.openHelper.writableDatabase.execSQL("DELETE FROM `EventStat` WHERE `id` = ?", arrayOf(eventId))
    }
}
