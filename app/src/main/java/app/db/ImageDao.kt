package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getCityDao (the City table).
 */
class ImageDao(@JvmField val database: RoomDatabase)
