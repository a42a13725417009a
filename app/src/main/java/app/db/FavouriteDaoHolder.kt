package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getImageDao (images and favourite products).
 */
class FavouriteDaoHolder(@JvmField val database: RoomDatabase)
