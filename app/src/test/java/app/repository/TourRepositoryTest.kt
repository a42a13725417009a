package app.repository

import app.billing.Success
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.database.migrations.QuestDownloadSource
import app.database.migrations.QuestOfflineDownloader
import app.database.migrations.RegionSizeUpdateJob
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackError
import app.event.coroutines.QuestViewModel
import com.nordator.app.db.data.EventStat
import com.nordator.app.service.StatWorker
import org.robolectric.Shadows.shadowOf
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.startWorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * A bought tour is fetched through the TourRepository that the app's Koin hands out, from the
 * backend stand-in, stored in the app's database by the app's download source, read back for the
 * player, and removed again.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TourRepositoryTest {
    @Test
    fun boughtTourIsFetchedStoredAndRemoved() = runBlocking {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val repository = app.getKoin().get<TourRepository>()
        val code = buyTour(server, productId = 101)

        val quest = (repository.fetchQuest(Booking(code = code)) as Success).value as Quest
        withContext(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }

        @Suppress("UNCHECKED_CAST")
        val stored = withContext(Dispatchers.IO) { (repository.getAllTours() as Success).value as List<QuestWithEvents> }
        val tour = stored.single { it.quest.cyleRo == code }
        assertEquals("Tallinn Old Town audio walk", tour.quest.title)
        assertEquals(3, tour.list.size)
        assertTrue(tour.list.all { !it.event.data?.text.isNullOrBlank() })
        assertEquals(101, tour.products.single().product.id)
        // Once the map's tile region and style pack are in, their size is stored as the tour's.
        val size = withContext(Dispatchers.IO) {
            RegionSizeUpdateJob(app.getKoin().get<QuestDownloadSource>() as QuestOfflineDownloader, code,
                ExpectedFactory.createValue<TileRegionError, TileRegion>(TileRegion("region_$code", 4, 4, 700)),
                ExpectedFactory.createValue<StylePackError, StylePack>(StylePack("style", 2, 300)))()
            @Suppress("UNCHECKED_CAST")
            ((repository.getAllTours() as Success).value as List<QuestWithEvents>).single { it.quest.cyleRo == code }.quest.size
        }
        assertEquals(1000L, size)

        assertEquals(1, (withContext(Dispatchers.IO) { repository.removeTour(code) } as Success).value)
        assertEquals(0, (withContext(Dispatchers.IO) { repository.countTours() } as Success).value)
    }

    /**
     * A Google place photo of a stop is stored under the name the download writes it to
     * (DownloadAllLambda: the photo reference's first 32 characters and ".jpg"), so the stop's
     * picture is found offline.
     */
    @Test
    fun placePhotoIsStoredUnderTheNameTheDownloadWrites() = runBlocking {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val code = buyTour(server, productId = 101)
        val quest = (app.getKoin().get<TourRepository>().fetchQuest(Booking(code = code)) as Success).value as Quest
        val photo = "https://maps.googleapis.com/maps/api/place/photo?maxwidth=800&photo_reference=" + "Ab3".repeat(40)
        quest.events!!.first().content.first { it.contentType == "image" }.data = arrayListOf(photo)

        val download = withContext(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }

        assertEquals("Ab3".repeat(40).take(32) + ".jpg", java.io.File(download.paths[download.urls.indexOf(photo)]).name)
    }

    /**
     * The player's stats job: opening an event of a stored tour stores its stat (once) and its
     * passed flag and schedules the stat worker; the worker, run by WorkManager, sends the unsent
     * stats to the backend and marks them sent.
     */
    @Test
    fun openedEventsStatIsSentByTheStatWorker() = runBlocking {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val repository = app.getKoin().get<TourRepository>()
        val code = buyTour(server, productId = 101)
        val quest = (repository.fetchQuest(Booking(code = code)) as Success).value as Quest
        withContext(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }
        @Suppress("UNCHECKED_CAST")
        val tour = withContext(Dispatchers.IO) { (repository.getAllTours() as Success).value as List<QuestWithEvents> }
            .single { it.quest.cyleRo == code }

        // as the player screen loads it (LoadQuestEventsAction)
        tour.uniteData()
        tour.quest.init()
        startWorkManager(app)
        val player = app.getKoin().get<QuestViewModel>()
        player.questLive.value = tour
        val event = tour.list.first().event
        player.onEventOpened(app, event)
        // The stat is stored first, then the worker is scheduled; opened again, the event keeps its one stat.
        val workManager = WorkManager.getInstance(app)
        val first = waitFor("the stat worker scheduled") { workManager.getWorkInfosForUniqueWork("sendStatsWork").get().firstOrNull() }
        player.onEventOpened(app, event)
        waitFor("the stat worker scheduled again") { workManager.getWorkInfosForUniqueWork("sendStatsWork").get().firstOrNull { it.id != first.id } }
        assertEquals(code, unsentStats(repository).single().cyleRo)
        // The opened event is stored as passed, where the player resumes the tour.
        waitFor("the event stored as passed") {
            (withContext(Dispatchers.IO) { repository.getAllTours() } as Success).value.let { it as List<QuestWithEvents> }
                .single { it.quest.cyleRo == code }.list.first().event.takeIf { it.passedObservable.get() == true }
        }

        val run = OneTimeWorkRequestBuilder<StatWorker>().build()
        workManager.enqueue(run)
        assertEquals(WorkInfo.State.SUCCEEDED, waitFor("the worker's run") { workManager.getWorkInfoById(run.id).get()?.state?.takeIf { it.isFinished } })
        assertTrue(unsentStats(repository).isEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun unsentStats(repository: TourRepository) =
        withContext(Dispatchers.IO) { (UnsentEventStatQuery(repository)() as Success).value as List<EventStat> }

    /** Runs the main looper until [probe] gives a value (30 s at most, as idleUntil). */
    private suspend fun <T : Any> waitFor(what: String, probe: suspend () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
