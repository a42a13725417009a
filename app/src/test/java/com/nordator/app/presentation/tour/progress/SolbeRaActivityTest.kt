package com.nordator.app.presentation.tour.progress

import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.media3.session.MediaSessionService
import app.billing.Success
import app.database.migrations.QuestDownloadSource
import app.databinding.SolbeRaBinding
import app.repository.TourRepository
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.download.DownloadNotifier
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.service.MusicService
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The tour player: the finished download's notification opens SolbeRaActivity with the stored
 * tour's code; the screen loads the tour, and its play button starts the first stop's track on
 * MusicService's player through the service's session.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SolbeRaActivityTest {
    @Test
    fun storedTourOpensInThePlayerAndPlaysItsFirstTrack() = runBlocking {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val code = buyTour(server, productId = 101)
        val quest = (app.getKoin().get<TourRepository>().fetchQuest(Booking(code = code)) as Success).value as Quest
        withContext(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }

        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
        val notification = DownloadNotifier(app, null, Booking(code = code), UUID.randomUUID()).buildNotification(null, "", false)
        val open = shadowOf(notification.actions.last().actionIntent).savedIntents.last()
        // Not laid out: the pager's pages are still pending (README, part 10).
        val activity = Robolectric.buildActivity(SolbeRaActivity::class.java, open).create().start().resume().get()
        idleUntil { activity.viewModel.questViewModel.tourLive.value != null }
        val events = activity.viewModel.tourState.questWithEvents.value!!.list
        assertEquals(3, events.size)

        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        DataBindingUtil.getBinding<SolbeRaBinding>(root)!!.pauseButton.performClick()
        val player = activity.playerViewModel.player!!
        idleUntil { player.playWhenReady }
        assertEquals(events.first().eventId, player.currentMediaItem?.mediaId)
        assertTrue(player.playWhenReady)
        activity.finish()
        service.onDestroy()
    }
}
