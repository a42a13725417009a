package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getEventStatDao (event statistics).
 */
class StickerDao(@JvmField val database: RoomDatabase)
