package com.nordator.app.db.dao

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getOptionDao (the answer options of events).
 */
class OptionDao(@JvmField val database: RoomDatabase)
