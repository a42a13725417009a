package com.nordator.app.db

import androidx.room.Room
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.EventStat
import com.nordator.app.db.data.LocationDB
import java.util.Date
import com.nordator.app.db.data.Geo
import com.nordator.app.db.data.Trigger
import com.nordator.app.db.data.feed.Data
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's database on SQLite: a tour's events stored through the data DAO and read back with
 * the tour loader's queries, and a version-13 file brought to 15 by the schema migrations and
 * accepted by the schema check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApplicationDatabaseTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun storesATourEventsAndReadsThemBack() {
        val db = Room.inMemoryDatabaseBuilder(context, ApplicationDatabase::class.java)
            .allowMainThreadQueries().build()
        val stop = Event(
            id = 7, externalId = "e-7", order = 1, title = "Harbour", types = arrayListOf("audio", "choice"),
            questId = 3, cyleRo = "T-3", trigger = Trigger(null, Geo(59.9, 10.7, 40)),
            data = Data(id = "d-7", text = "Look left", answer = -1)
        ).apply { passedObservable.set(true) }
        val otherTour = Event(id = 8, externalId = "e-8", order = 0, questId = 4)
        db.getDataDao().insert(listOf(stop, otherTour))
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO `Image` (`url`, `eventId`) VALUES (?, ?)", arrayOf<Any?>("a.png", "e-7")
        )
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO `Option` (`option`, `attempt_wasted`, `eventId`) VALUES (?, ?, ?)", arrayOf<Any?>("Left", 0, "e-7")
        )

        val events = db.getStickerDao().loadEvents(listOf(3L))[3L]!!
        assertEquals(1, events.size)
        val read = events[0]
        assertEquals(listOf("audio", "choice"), read.event.types)
        assertEquals(true, read.event.passedObservable.get())
        assertEquals(Geo(59.9, 10.7, 40), read.event.trigger?.geo)
        assertEquals("Look left", read.event.data?.text)
        assertEquals(listOf("a.png"), read.images.map { it.url })
        assertEquals(listOf("Left"), read.options.map { it.option })

        // Cleaning up the event's content removes its options and leaves its images.
        db.getOptionDao().clearOptions("e-7")
        db.getTipDao().clearTips("e-7")
        val cleaned = db.getStickerDao().loadEvents(listOf(3L))[3L]!!.single()
        assertEquals(emptyList<Any>(), cleaned.options)
        assertEquals(1, cleaned.images.size)
        db.close()
    }

    /** Event statistics wait in the database until sent: stored, counted since a date, marked sent. */
    @Test
    fun eventStatsWaitUntilSent() {
        val db = Room.inMemoryDatabaseBuilder(context, ApplicationDatabase::class.java)
            .allowMainThreadQueries().build()
        val stats = db.getProductDao()
        stats.insertSync(EventStat(cyleRo = "T-3", id = "e-7", time = 2_000, geo = LocationDB(null, 1.0, 2.0, 5.0, 1_999)))
        stats.insertSync(EventStat(cyleRo = "T-3", id = "e-8", time = 1_000, sent = true))
        assertEquals(listOf("e-7"), stats.getUnsentEvents().map { it.id })
        assertEquals(5.0, stats.getEventsById("e-7").single().geo?.radius)
        assertEquals(1, db.getDataDao().countSince(Date(1_500_000), "T-3"))

        stats.insertSync(stats.getEventsById("e-7").single().apply { sent = true })
        assertEquals(emptyList<EventStat>(), stats.getUnsentEvents())
        db.getEventStatDao().clearEventStats("e-7")
        assertEquals(emptyList<EventStat>(), stats.getEventsById("e-7"))
        db.close()
    }

    @Test
    fun migratesAVersion13FileTo15() {
        val name = "migrate-test.db"
        context.deleteDatabase(name)
        Room.databaseBuilder(context, ApplicationDatabase::class.java, name).allowMainThreadQueries()
            .build().apply { openHelper.writableDatabase; close() }
        // Take the file back to version 13: no author columns on Tour and no cached inventory.
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                .callback(object : SupportSQLiteOpenHelper.Callback(15) {
                    override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) = Unit
                    override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        ).writableDatabase.apply {
            listOf("avatar", "name", "nickname").forEach { execSQL("ALTER TABLE `Tour` DROP COLUMN `$it`") }
            execSQL("DROP TABLE `cached_inventory`")
            execSQL("INSERT INTO `Tour` (`id`, `tour_code`, `media_size`) VALUES (1, 'T-1', 0)")
            version = 13
            close()
        }

        val db = Room.databaseBuilder(context, ApplicationDatabase::class.java, name)
            .allowMainThreadQueries().build()
        assertEquals(1, db.getUserDao().countTours())
        db.query("SELECT `tour_code`, `avatar` FROM `Tour`", null).use {
            it.moveToFirst()
            assertEquals("T-1", it.getString(0))
            assertEquals(true, it.isNull(1))
        }
        assertEquals(0, db.query("SELECT COUNT(*) FROM `cached_inventory`", null).use { it.moveToFirst(); it.getInt(0) })
        db.close()
    }
}
