package app.repository

import app.billing.Success
import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.database.migrations.QuestDownloadSource
import app.event.coroutines.QuestViewModel
import com.nordator.app.db.data.EventStat
import com.nordator.app.service.StatWorker
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonParser
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

        assertEquals(1, (withContext(Dispatchers.IO) { repository.removeTour(code) } as Success).value)
        assertEquals(0, (withContext(Dispatchers.IO) { repository.countTours() } as Success).value)
    }

    /**
     * The player's stats job: opening an event of a stored tour stores its stat and schedules the
     * stat worker; the worker, run by WorkManager, sends the unsent stats to the backend and marks
     * them sent.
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
        // The app's manifest starts WorkManager through androidx.startup's provider, which Robolectric doesn't
        // create; Robolectric's process name differs from the app's, so it is named WorkManager's default process.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build())
        }
        val player = app.getKoin().get<QuestViewModel>()
        player.questLive.value = tour
        player.onEventOpened(app, tour.list.first().event)
        val stored = waitFor("the stat stored") { unsentStats(repository).takeIf { it.isNotEmpty() } }
        assertEquals(code, stored.first().cyleRo)
        val workManager = WorkManager.getInstance(app)
        assertTrue(workManager.getWorkInfosForUniqueWork("sendStatsWork").get().isNotEmpty())

        val run = OneTimeWorkRequestBuilder<StatWorker>().build()
        workManager.enqueue(run)
        assertEquals(WorkInfo.State.SUCCEEDED, waitFor("the worker's run") { workManager.getWorkInfoById(run.id).get()?.state?.takeIf { it.isFinished } })
        assertTrue(unsentStats(repository).isEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun unsentStats(repository: TourRepository) =
        withContext(Dispatchers.IO) { (UnsentEventStatQuery(repository)() as Success).value as List<EventStat> }

    /** Runs the main looper until [probe] gives a value (10 s at most). */
    private suspend fun <T : Any> waitFor(what: String, probe: suspend () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Pays for a seat of the product's next 10:00 slot on the stand-in and returns the booking's access code. */
    private fun buyTour(server: BackendServer, productId: Int): String {
        val client = OkHttpClient()
        fun post(path: String, json: String) = client.newCall(
            Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }
        val payment = post(
            "v2/payments/",
            """{"product":$productId,"date":"${LocalDate.now().plusDays(1)}","time":"10:00","currency":"EUR",
               "reservations":[{"passengers":[{"pricingCategoryId":"1"}]}],"customer":{"email":"ann@example.com","fullName":"Ann Lee"}}"""
        )
        val id = payment.get("id").asInt
        server.state.markPaid(id)
        return post("v2/payments/$id/", """{"confirmationCode":"${payment.get("confirmationCode").asString}"}""").get("access").asString
    }
}
