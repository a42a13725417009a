package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getBookingInfoDao (the booking info of an event).
 */
class TipDao(@JvmField val database: RoomDatabase)
