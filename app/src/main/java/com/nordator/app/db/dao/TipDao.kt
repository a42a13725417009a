package com.nordator.app.db.dao

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getTipDao (the Tip table).
 */
class TipDao(@JvmField val database: RoomDatabase)
