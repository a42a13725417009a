package com.nordator.app.db.dao

import androidx.room.RoomDatabase
import com.nordator.app.db.data.User

/**
 * The data access object of ApplicationDatabase.getUserDao: the signed-in user and the count of
 * stored tours.
 */
class UserDao(@JvmField val database: RoomDatabase) {

    /** Every stored user (the app keeps one), read as the checkout's user query reads them. */
    fun getAllUsers(): List<User> =
        database.query("SELECT * FROM user", null).use { c ->
            fun string(name: String) = c.getColumnIndex(name).let { if (it < 0 || c.isNull(it)) null else c.getString(it) }
            generateSequence {
                if (!c.moveToNext()) null
                else User(
                    id = c.getColumnIndex("id").let { if (c.isNull(it)) null else c.getInt(it) },
                    username = string("username"), email = string("email"), phone = string("phone"),
                    firstName = string("first_name"), lastName = string("last_name"), avatar = string("avatar"),
                    confirmed = c.getInt(c.getColumnIndexOrThrow("confirmed")) != 0
                )
            }.toList()
        }

    fun countTours(): Int =
        database.query("SELECT COUNT(*) FROM `Tour`", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
}
