package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getSearchItemDao (recent search items).
 */
class AppDatabaseHolder(@JvmField val database: RoomDatabase) : Marker
