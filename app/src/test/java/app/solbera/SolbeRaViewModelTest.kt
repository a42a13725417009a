package app.solbera

import app.billing.Success
import app.database.migrations.QuestDownloadSource
import app.event.coroutines.PlayerViewModel
import app.repository.TourRepository
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.service.MusicService
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The tour player: a downloaded tour is loaded by its code with its events, and play hands their
 * tracks to MusicService's ExoPlayer, which starts the first.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SolbeRaViewModelTest {
    @Test
    fun downloadedTourIsListedAndPlayedThroughMusicService() = runBlocking {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val code = buyTour(server, productId = 101)
        val quest = (app.getKoin().get<TourRepository>().fetchQuest(Booking(code = code)) as Success).value as Quest
        withContext(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }

        val viewModel = app.getKoin().get<SolbeRaViewModel>()
        viewModel.fetchQuestById(code)
        idleUntil { viewModel.questViewModel.tourLive.value != null }
        val events = viewModel.tourState.questWithEvents.value!!.list
        assertEquals(3, events.size)

        val service = Robolectric.buildService(MusicService::class.java).create().get()
        val playerViewModel = app.getKoin().get<PlayerViewModel>()
        viewModel.play(playerViewModel)
        val player = playerViewModel.player!!
        assertEquals(events.map { it.eventId }, (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId })
        assertEquals(events.first().event.data?.audio, player.currentMediaItem?.localConfiguration?.uri?.path)
        assertTrue(player.playWhenReady)
        service.onDestroy()
    }
}
