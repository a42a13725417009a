package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getTourDao (stored tours).
 */
class CityDaoHolder(@JvmField val database: RoomDatabase)
