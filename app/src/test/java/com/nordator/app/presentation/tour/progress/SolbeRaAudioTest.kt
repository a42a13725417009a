package com.nordator.app.presentation.tour.progress

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.session.DefaultMediaNotificationProvider
import app.bottomsheet2.AudioOutputSheet
import app.bottomsheet2.MapAppsSheet
import app.databinding.ImageLabelBinding
import com.google.android.material.chip.Chip
import app.databinding.SolbeRaBinding
import app.feed.ui.MapPagerFragment
import app.map2.MapFragment
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.download.DownloadNotifier
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.service.MusicService
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openStoredTourInPlayer
import com.nordator.app.start.startWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.AudioDeviceInfoBuilder
import java.util.UUID

/**
 * The tour player's audio, from the downloaded tour's notification on: play, the next stop (the screen
 * follows it, as it follows the system's previous) and pause reach MusicService's player, the output sheet lists the phone's outputs and switches to the tapped one,
 * the stop's route chip opens it in a maps app (MapAppsSheet).
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SolbeRaAudioTest {
    private val app get() = RuntimeEnvironment.getApplication() as NordaTorApplication
    private lateinit var service: MusicService
    private lateinit var activity: SolbeRaActivity

    /** Opens the player on a downloaded tour, as its notification does; [before] readies the phone. */
    private fun openPlayer(before: () -> Unit = {}): SolbeRaBinding {
        openStoredTourInPlayer(before).let { (player, musicService) -> activity = player; service = musicService }
        idleUntil { activity.viewModel.questViewModel.tourLive.value != null && activity.playerViewModel.playbackController != null }
        return DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    @After
    fun close() {
        if (::activity.isInitialized) activity.finish()
        if (::service.isInitialized) service.onDestroy()
    }

    @Test
    fun playNextStopAndPauseReachTheServicesPlayer() {
        val binding = openPlayer()
        val events = activity.viewModel.tourState.questWithEvents.value!!.list
        assertEquals(events[0], activity.viewModel.tourState.currentEvent.value)
        val player = activity.playerViewModel.player!!
        // A download's notification (its id the booking's: 1001 is the stand-in's first booking when bought before signing
        // in) stays beside the player's own (with media3's default id 1001, the player's would replace it as play begins).
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        startWorkManager(app)
        DownloadNotifier(app, BookingInfoResponse(id = 1001), Booking(code = "B1001"), UUID.randomUUID())
            .createChannelAndNotify(BookingInfoResponse(id = 1001), app.getString(R.string.offline_download_notification_title))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        binding.menuIcon.performClick()
        idleUntil { player.playWhenReady && activity.playerViewModel.currentItem.value != null }
        assertEquals(events.size to events[0].eventId, player.mediaItemCount to player.currentMediaItem?.mediaId)
        idleUntil { notifications.allNotifications.any { it.channelId != DownloadNotifier.CHANNEL_ID } }
        assertEquals(setOf(DownloadNotifier.CHANNEL_ID, DefaultMediaNotificationProvider.DEFAULT_CHANNEL_ID), notifications.allNotifications.map { it.channelId }.toSet())
        binding.badgeImage.performClick()
        idleUntil { player.currentMediaItem?.mediaId == events[1].eventId }
        assertEquals(events[1].eventId, player.currentMediaItem?.mediaId)
        // The screen follows the player to that stop, so the next tap goes on to the third.
        idleUntil { activity.viewModel.tourState.currentEvent.value == events[1] }
        assertEquals("Stop 2 of ${events.size}", binding.durationView.text.toString())
        binding.badgeImage.performClick()
        idleUntil { player.currentMediaItem?.mediaId == events[2].eventId }
        assertEquals(events[2].eventId, player.currentMediaItem?.mediaId)
        binding.menuIcon.performClick()
        idleUntil { !player.playWhenReady }
        assertFalse(player.playWhenReady)
        // The system's previous (a headset's or Bluetooth's key, to the service) moves the screen too, also with the main
        // thread busy as the seek is made (a listener taking 100 ms): the screen's controller then gets the move as the
        // seek's adjustment alone (reason 2), which the screen takes too (skipping it would keep "Stop 3 of 3").
        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Thread.sleep(100)
        })
        service.onStartCommand(Intent(Intent.ACTION_MEDIA_BUTTON).setClass(activity, MusicService::class.java)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)), 0, 1)
        idleUntil { player.currentMediaItem?.mediaId == events[1].eventId && activity.viewModel.tourState.currentEvent.value == events[1] }
        assertEquals(events[1].eventId to "Stop 2 of ${events.size}", player.currentMediaItem?.mediaId to binding.durationView.text.toString())
        // Closed (back) and opened again by the download's "Open tour", the screen's time bar follows the service's player as
        // it seeks (not the closed screen's released controller, which would leave it at 00:00 whatever the player does).
        activity.finish()
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity); callActivityOnDestroy(activity) }
        activity = Robolectric.buildActivity(SolbeRaActivity::class.java, activity.intent).setup().visible().get()
        idleUntil { activity.viewModel.questViewModel.tourLive.value != null }
        player.seekTo(5000)
        val bar = activity.findViewById<View>(androidx.media3.ui.R.id.exo_progress)
        idleUntil { bar.createAccessibilityNodeInfo().contentDescription == "00:05" }
        assertEquals("00:05", bar.createAccessibilityNodeInfo().contentDescription)
    }

    @Test
    fun theOutputSheetListsTheOutputsAndSwitchesToTheTappedOne() {
        val (speaker, headphones, hdmi) = listOf(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_HDMI)
            .map { AudioDeviceInfoBuilder.newBuilder().setType(it).build() }
        val binding = openPlayer { shadowOf(app.getSystemService(AudioManager::class.java)).setOutputDevices(listOf(speaker, headphones, hdmi)) }
        assertEquals("Speakers", binding.tvDeviceSelect.text.toString())

        binding.titleView.performClick()
        var sheet: AudioOutputSheet? = null
        idleUntil { sheet = activity.supportFragmentManager.findFragmentByTag("SelectDeviceDialogFragment") as? AudioOutputSheet; sheet?.dialog?.isShowing == true }
        val root = sheet!!.dialog!!.window!!.decorView
        idleUntil { ScreenTexts.collect(root).size >= 2 }
        assertEquals(listOf("Speakers", "Headphones"), ScreenTexts.collect(root))
        // The outputs list lies on the screen, under the close button (a plain view's wrap_content height would push it off).
        assertTrue(sheet!!.binding.recyclerView.getChildAt(1).getGlobalVisibleRect(android.graphics.Rect()))
        assertTrue(ScreenTexts.clickText(root, "Headphones"))
        idleUntil { !sheet!!.isAdded }
        assertEquals(headphones, activity.playerViewModel.selectedDevice)
        assertEquals("Headphones", binding.tvDeviceSelect.text.toString())
        // The headphones pulled out: the screen and the player go back to the speaker (not kept on the gone headphones).
        shadowOf(app.getSystemService(AudioManager::class.java)).removeOutputDevice(headphones, true)
        idleUntil { binding.tvDeviceSelect.text.toString() == "Speakers" }
        assertEquals(speaker to "Speakers", activity.playerViewModel.selectedDevice to binding.tvDeviceSelect.text.toString())
    }

    @Test
    fun theRouteChipOpensTheStopInAMapsApp() {
        val maps = ComponentName("org.example.maps", "org.example.maps.Maps")
        openPlayer {
            shadowOf(app.packageManager).addActivityIfNotPresent(maps)
            shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MapPagerFragment>().single()
        idleUntil { page.childFragmentManager.fragments.any { it is MapFragment } && activity.binding.statusChips.findViewById<Chip>(0) != null }
        val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        activity.binding.statusChips.findViewById<Chip>(0).performClick()
        var sheet: MapAppsSheet? = null
        idleUntil { sheet = map.childFragmentManager.findFragmentByTag("LocationSettingsDialogFragment") as? MapAppsSheet; sheet?.dialog?.isShowing == true }
        val list = sheet!!.binding.itemList
        idleUntil { list.childCount == 1 }
        DataBindingUtil.getBinding<ImageLabelBinding>(list.getChildAt(0))!!.rootLayout.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("geo" to "org.example.maps", started.data?.scheme to started.`package`)
        idleUntil { !sheet!!.isAdded }
    }

    @Test
    fun theMapsSheetsRideButtonShowsTheStopOnTheTourMap() {
        openPlayer { shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION) }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MapPagerFragment>().single()
        idleUntil { page.childFragmentManager.fragments.any { it is MapFragment } && activity.binding.statusChips.findViewById<Chip>(0) != null }
        val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        val stop = map.viewModel.currentStep.value
        activity.binding.statusChips.findViewById<Chip>(0).performClick()
        var sheet: MapAppsSheet? = null
        idleUntil { sheet = map.childFragmentManager.findFragmentByTag("LocationSettingsDialogFragment") as? MapAppsSheet; sheet?.dialog?.isShowing == true }
        assertTrue(sheet!!.binding.actionButton.isShown)
        sheet!!.binding.actionButton.performClick()
        idleUntil { !sheet!!.isAdded }
        assertEquals(stop?.eventId to false, map.viewModel.currentStep.value?.eventId to sheet!!.isAdded)
    }

    /** The player made again (a rotation) while the output sheet is open: the sheet made again lists the outputs and switches to
     * the tapped one (it has no player of its own: the player's button hands it in). */
    @Test
    fun aRotationWithTheOutputSheetOpenKeepsTheSheetSwitching() {
        val headphones = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()
        openPlayer { shadowOf(app.getSystemService(AudioManager::class.java)).setOutputDevices(listOf(headphones)) }
        val controller = Robolectric.buildActivity(SolbeRaActivity::class.java, activity.intent).setup().visible()
        activity.finish()
        activity = controller.get()
        fun sheet() = activity.supportFragmentManager.findFragmentByTag("SelectDeviceDialogFragment") as? AudioOutputSheet
        activity.binding.titleView.performClick()
        idleUntil { sheet()?.dialog?.isShowing == true }
        // The screen made again with the sheet open throws no UninitializedPropertyAccessException (the sheet's player).
        controller.recreate()
        activity = controller.get()
        idleUntil { sheet()?.dialog?.isShowing == true }
        val root = sheet()!!.dialog!!.window!!.decorView
        idleUntil { "Headphones" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.clickText(root, "Headphones"))
        idleUntil { sheet() == null }
        assertEquals(headphones to "Headphones", activity.playerViewModel.selectedDevice to activity.binding.tvDeviceSelect.text.toString())
    }

    /** The player made again (a rotation) while the maps-app sheet is open: the sheet made again has no ride listener, and is closed. */
    @Test
    fun aRotationWithTheMapsSheetOpenClosesTheSheet() {
        openPlayer { shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION) }
        val controller = Robolectric.buildActivity(SolbeRaActivity::class.java, activity.intent).setup().visible()
        activity.finish()
        activity = controller.get()
        fun sheets(fm: FragmentManager): List<MapAppsSheet> = fm.fragments.flatMap { listOfNotNull(it as? MapAppsSheet) + sheets(it.childFragmentManager) }
        idleUntil { activity.binding.statusChips.findViewById<Chip>(0) != null }
        activity.binding.statusChips.findViewById<Chip>(0).performClick()
        idleUntil { sheets(activity.supportFragmentManager).any { it.dialog?.isShowing == true } }
        assertEquals(1, sheets(activity.supportFragmentManager).size)
        controller.recreate()
        activity = controller.get()
        idleUntil { activity.binding.statusChips.findViewById<Chip>(0) != null && sheets(activity.supportFragmentManager).isEmpty() }
        // Left open, its ride button would throw: the sheet's listener is set only by the map that opened it.
        sheets(activity.supportFragmentManager).forEach { it.binding.actionButton.performClick() }
        assertEquals(0, sheets(activity.supportFragmentManager).size)
    }

    /** The player made again (a rotation) keeps one map page, and its map's sticker still opens the tips page. */
    @Test
    fun aRotationKeepsOneMapPageWhoseStickerOpensTheTips() {
        openPlayer()
        val controller = Robolectric.buildActivity(SolbeRaActivity::class.java, activity.intent).setup().visible()
        activity.finish()
        controller.recreate()
        activity = controller.get()
        fun pages() = activity.supportFragmentManager.fragments.filterIsInstance<MapPagerFragment>()
        idleUntil { pages().any { page -> page.childFragmentManager.fragments.any { it is MapFragment && it.view != null } } }
        // One: the pager's new page, without the old one its fragment manager would make again, unplaced.
        val page = pages().single()
        val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        idleUntil { map.binding.photoView.hasOnClickListeners() }
        map.binding.photoView.performClick()
        assertEquals(1, page.binding.pager.currentItem)
    }
}
