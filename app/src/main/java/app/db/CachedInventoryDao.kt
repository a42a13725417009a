package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getHintDao (the cached_inventory table).
 */
class CachedInventoryDao(@JvmField val database: RoomDatabase)
