package com.nordator.app.db.dao

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getUserDao (users, tour counts and booking info).
 */
class UserDao(@JvmField val database: RoomDatabase)
