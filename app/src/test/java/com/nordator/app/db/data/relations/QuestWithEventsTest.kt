package com.nordator.app.db.data.relations

import androidx.room.Room
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.data.Author
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.Geo
import com.nordator.app.db.data.Tour
import com.nordator.app.db.data.Trigger
import download.DownloadStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A downloaded tour as the player loads it: the tour row, its product and city and its events
 * stored through the app's DAOs, read back as QuestWithEvents, united and initialised into the
 * player's progress and geo groups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuestWithEventsTest {

    @Test
    fun storedTourLoadsForThePlayer() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ApplicationDatabase::class.java)
            .allowMainThreadQueries().build()
        val tourId = db.getTourDao().insert(
            Tour(cyleRo = "OSLO1", title = "Old town", size = 2048, image = "tour.jpg", status = DownloadStatus.DOWNLOADED,
                author = Author(name = "Kari"))
        ).toInt()
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO `Product` (`id`, `product_title`, `preview`, `questId`) VALUES (?, ?, ?, ?)", arrayOf<Any?>(5, "Walk", "walk.jpg", tourId)
        )
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO `City` (`id`, `name`, `productId`) VALUES (?, ?, ?)", arrayOf<Any?>(9, "Oslo", 5)
        )
        val geo = Trigger(null, Geo(59.9, 10.7, 40))
        db.getDataDao().insert((0..3).map { order ->
            Event(id = 10 + order, externalId = "e$order", order = order, questId = tourId,
                trigger = if (order % 2 == 0) geo else null).apply { passedObservable.set(order < 2) }
        })

        val quest = db.getStickerDao().getAllTours().single()
        quest.uniteData()
        quest.quest.init()

        val tour = quest.quest
        assertEquals("Old town", tour.titleSafe)
        assertEquals(DownloadStatus.DOWNLOADED, tour.status)
        assertEquals("Kari", tour.author?.name)
        assertEquals("Oslo", tour.productsSafe.single().city?.name)
        assertEquals("walk.jpg", tour.preview)
        assertEquals(4, tour.eventsCount)
        // The first unpassed stop is order 2 of 4.
        assertEquals(50, tour.progressSafe)
        assertEquals("e2", quest.getFirstUnpassedEvent().event.externalId)
        assertEquals(listOf("OSLO1"), tour.eventSafe.map { it.cyleRo }.distinct())
        // Two geo stops make two groups; the first runs up to the stop before the second.
        assertEquals(listOf("1-2", "3-4"), tour.groupedEventByGeo.map { it.getLabel() })
        assertEquals(true, tour.groupedEventByGeo[0].events.last().lastInGroup)
        assertEquals(true, quest.hasGeo())
        db.close()
    }

    @Test
    fun storedToursWithUnplacedStopsGroupNoStopTwice() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ApplicationDatabase::class.java)
            .allowMainThreadQueries().build()
        val geo = Trigger(null, Geo(59.9, 10.7, 40))
        // Two stops with a place on the first only; three stops with places on the first and the last.
        listOf(2 to setOf(0), 3 to setOf(0, 2)).forEachIndexed { t, (stops, placed) ->
            val tourId = db.getTourDao().insert(Tour(cyleRo = "OSLO$t", title = "Walk $t", status = DownloadStatus.DOWNLOADED)).toInt()
            db.getDataDao().insert((0 until stops).map { order ->
                Event(id = 10 * (t + 1) + order, externalId = "e$order", order = order, questId = tourId,
                    trigger = if (order in placed) geo else null)
            })
        }

        val groups = db.getStickerDao().getAllTours().sortedBy { it.quest.cyleRo }.map { quest ->
            quest.uniteData()
            quest.quest.init()
            quest.quest.groupedEventByGeo.map { group -> group.events.map { it.order } }
        }

        // The two-stop tour makes one group, at its placed stop.
        assertEquals(0, groups[0].single().first())
        // The three-stop tour's groups run up to the second placed stop and from it to the end, each stop once.
        assertEquals(listOf(listOf(0, 1), listOf(2)), groups[1])
        db.close()
    }
}
