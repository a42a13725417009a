package app.db

import com.nordator.app.db.data.feed.Text

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getTextDao (the Text table).
 */
class UserDao(@JvmField val database: RoomDatabase) {
    /** A caption of an event's images, as the tour's download stores it. */
    fun insert(text: Text): Long =
        database.insertRow("INSERT OR REPLACE INTO `Text` (`id`,`text_field`,`eventId`) VALUES (?,?,?)", text.id, text.text, text.eventId)
}
