package com.nordator.app.db.dao

import app.db.insertRow
import app.db.updateRows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nordator.app.db.data.checkout.BookingInfoEntity
import download.DownloadStatus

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

    /** Keeps the signed-in user (the profile tab's session view model stores it after a sync). */
    suspend fun insert(user: User): Long = withContext(Dispatchers.IO) { database.insertRow(
        "INSERT OR REPLACE INTO `User` (`id`,`username`,`email`,`phone`,`first_name`,`last_name`,`avatar`,`confirmed`) VALUES (?,?,?,?,?,?,?,?)",
        user.id, user.username, user.email, user.phone, user.firstName, user.lastName, user.avatar, user.confirmed
    ) }

    fun deleteAll(): Int = database.updateRows("DELETE FROM `User`")

    fun countTours(): Int =
        database.query("SELECT COUNT(*) FROM `Tour`", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** Every stored booking (the bookings screen's list), its status by its integer code. */
    fun getAllBookingInfoWithGuides(): List<BookingInfoEntity> =
        database.query("SELECT `id`,`code`,`hash`,`title`,`size`,`requiredSize`,`image`,`hasTour`,`status`,`channel` FROM `BookingInfoEntity`", null).use { c ->
            fun string(i: Int) = if (c.isNull(i)) null else c.getString(i)
            generateSequence {
                if (!c.moveToNext()) null
                else BookingInfoEntity(
                    if (c.isNull(0)) null else c.getInt(0), string(1), string(2), c.getString(3), c.getLong(4), c.getLong(5), string(6),
                    c.getInt(7) != 0, DownloadStatus.values().getOrElse(c.getInt(8)) { DownloadStatus.PENDING }, string(9)
                )
            }.toList()
        }

    fun insertBookingInfoWithGuides(entity: BookingInfoEntity): Long = database.insertRow(
        "INSERT OR REPLACE INTO `BookingInfoEntity` (`id`,`code`,`hash`,`title`,`size`,`requiredSize`,`image`,`hasTour`,`status`,`channel`) VALUES (?,?,?,?,?,?,?,?,?,?)",
        entity.id, entity.code, entity.hash, entity.title, entity.size, entity.requiredSize, entity.image, entity.hasTour,
        entity.status.ordinal, entity.channel
    )
}
