package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getProductDao (booking codes and event statistics).
 */
class UploadCallback(@JvmField val database: RoomDatabase)
