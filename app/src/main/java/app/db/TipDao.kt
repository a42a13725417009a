package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getBookingInfoDao (the booking info of an event).
 */
class TipDao(@JvmField val database: RoomDatabase) {
    /** Removes the captions (Text rows) of an event. */
    fun clearInfo(eventId: String): Int = database.updateRows("DELETE FROM `Text` WHERE `eventId` = ?", eventId)
}
