package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getTextDao (the Text table).
 */
class UserDao(@JvmField val database: RoomDatabase)
