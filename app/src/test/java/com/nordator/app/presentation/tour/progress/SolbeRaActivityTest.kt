package com.nordator.app.presentation.tour.progress

import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.media3.session.MediaSessionService
import app.billing.Success
import app.database.migrations.QuestDownloadSource
import app.databinding.SolbeRaBinding
import app.feed.ui.MapPagerFragment
import app.map2.MapFragment2
import app.repository.TourRepository
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.download.DownloadNotifier
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.presentation.newfeed.data.MapStepStatus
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
 * tour's code; the screen is laid out with its first page, the tour's map, and loads the tour; its
 * play button starts the first stop's track on MusicService's player through the service's session.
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
        val activity = Robolectric.buildActivity(SolbeRaActivity::class.java, open).setup().visible().get()
        idleUntil { activity.viewModel.questViewModel.tourLive.value != null }
        val events = activity.viewModel.tourState.questWithEvents.value!!.list
        assertEquals(3, events.size)

        // The first page shows the tour's map; its stops' markers: the current stop's group wins over
        // a passed one.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MapPagerFragment>().single()
        idleUntil { page.childFragmentManager.fragments.any { it is MapFragment2 } }
        val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment2>().single()
        assertTrue(map.mapView.isShown && map.mapView.width > 0)
        events.forEach { it.event.passedObservable.set(true) }
        map.viewModel.currentStep.value = events.first { it.event.trigger?.geo != null }
        val points = map.viewModel.getMapPoints()!!
        assertEquals(MapStepStatus.CURRENT, points.first().status)
        assertTrue(points.drop(1).all { it.status == MapStepStatus.PASSED })
        events.forEach { it.event.passedObservable.set(false) }
        map.viewModel.currentStep.value = events[0]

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
