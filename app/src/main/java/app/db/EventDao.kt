package app.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.Gson
import com.nordator.app.db.data.Event
import java.util.Date

/**
 * The data access object of ApplicationDatabase.getDataDao: stores a tour's events in the Event
 * table (skip, trigger and data embedded; the player's progress from the event's observables),
 * marks an event passed, and counts the statistics of the events (EventStat rows).
 */
class EventDao(@JvmField val database: RoomDatabase) {

    /** Inserts the events, replacing a stored event of the same id, in one transaction. */
    fun insert(events: List<Event>) {
        database.runInTransaction {
            database.compileStatement(INSERT_EVENT).use { statement ->
                events.forEach { event ->
                    bindEvent(statement, event)
                    statement.executeInsert()
                    statement.clearBindings()
                }
            }
        }
    }

    /** Stores when an event (by its row id) was first opened. */
    fun setFirstSeen(eventId: String, firstSeen: Date): Int =
        database.updateRows("UPDATE `Event` SET `firstSeen` = ? WHERE `id` = ?", firstSeen.time, eventId)

    /** Marks the event (by its row id) as passed or not, as the player opens it; returns the number of rows changed. */
    fun updateSent(id: Int, sent: Boolean): Int = database.updateRows("UPDATE `Event` SET `passed` = ? WHERE `id` = ?", sent, id)

    /** How many stats of the tour code began at or after the date (stat times are Unix seconds). */
    fun countSince(date: Date, accessCode: String): Int =
        database.query(
            "SELECT COUNT(*) FROM `EventStat` WHERE `cyleRo` = ? AND `time` >= ?",
            arrayOf<Any?>(accessCode, date.time / 1000)
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun bindEvent(statement: SupportSQLiteStatement, event: Event) {
        val values = listOf<Any?>(
            event.id, event.externalId, event.bonus, event.order, event.title,
            event.types?.let { Gson().toJson(it) },
            event.skippedObservable.get() == true, event.passedObservable.get() == true,
            event.hintsUsedObservable.get(), event.firstSeen?.time, event.nextButtonText,
            event.questId, event.cyleRo,
            event.skip?.allow, event.skip?.penalty, event.skip?.used,
            event.trigger?.time, event.trigger?.geo?.lat, event.trigger?.geo?.lon, event.trigger?.geo?.radius,
            event.data?.id, event.data?.html, event.data?.text, event.data?.ratio, event.data?.audio,
            event.data?.autoplay, event.data?.video, event.data?.answer, event.data?.userQuizAnswer,
            event.data?.isRightAnswer
        )
        values.forEachIndexed { i, value ->
            when (value) {
                null -> statement.bindNull(i + 1)
                is Boolean -> statement.bindLong(i + 1, if (value) 1 else 0)
                is Int -> statement.bindLong(i + 1, value.toLong())
                is Long -> statement.bindLong(i + 1, value)
                is Double -> statement.bindDouble(i + 1, value)
                else -> statement.bindString(i + 1, value.toString())
            }
        }
    }

    private companion object {
        const val INSERT_EVENT = "INSERT OR REPLACE INTO `Event` (`id`,`externalId`,`bonus`,`order`,`title`,`type`,`skipped`,`passed`,`hints_used`,`firstSeen`,`next_button`,`questId`,`cyleRo`,`skipallow`,`skippenalty`,`skipused`,`triggertime`,`triggergeolat`,`triggergeolon`,`triggergeoradius`,`data_id`,`html`,`text`,`ratio`,`audio`,`autoplay`,`video`,`answer`,`user_answer`,`is_right_answers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /** Removes the events of a tour (by its code). */
    fun clearData(code: String): Int = database.updateRows("DELETE FROM `Event` WHERE `cyleRo` = ?", code)
}
