package com.nordator.app.presentation.tour.progress

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.platform.app.InstrumentationRegistry
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.DefaultTimeBar
import app.billing.Success
import app.databinding.SolbeRaBinding
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.ImageCarouselFragment
import app.feed.ui.MapPagerFragment
import app.feed.ui.QuizFragment
import app.images.ImagePage
import app.images.ItemType
import com.nordator.app.R
import com.nordator.app.db.data.Type
import com.nordator.app.db.data.feed.Option
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.presentation.newfeed.adapters.ImageCarouselAdapter
import com.nordator.app.presentation.tour.adapter.SolbeRaPagerAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.robolectric.Robolectric
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSensor
import org.robolectric.Shadows.shadowOf
import app.map2.MapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.presentation.newfeed.data.MapStepStatus
import com.nordator.app.service.MusicService
import com.nordator.app.start.StartRunner
import com.nordator.app.start.idleUntil
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.openStoredTourInPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The tour player: the finished download's notification opens SolbeRaActivity with the stored
 * tour's code; the screen is laid out with its first page, the tour's map, its parts apart, and loads the tour; its
 * play button starts the first stop's track on MusicService's player through the service's session.
 * Its second page shows the current stop's pictures; its quiz page judges an open answer.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SolbeRaActivityTest {
    /** Makes the tour's first two stops open questions whose option is the stop's title, and shows the quiz page. */
    private fun openQuizOfOpenQuestions(activity: SolbeRaActivity): QuizFragment {
        activity.viewModel.tourState.questWithEvents.value!!.list.take(2).forEach {
            it.event.types = arrayListOf(Type.CHOICE.value)
            it.event.data!!.isOpenQuestion = true
            it.options = mutableListOf(Option(option = it.event.title))
        }
        // The pager's page for any position past its map and pictures.
        val quiz = SolbeRaPagerAdapter(activity.supportFragmentManager, activity.lifecycle).apply { pageIds = arrayListOf(0, 1) }.createFragment(2) as QuizFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, quiz).commitNow()
        return quiz
    }

    private fun openPlayer(): Pair<SolbeRaActivity, MusicService> = openStoredTourInPlayer().also { (activity, _) ->
        idleUntil { activity.viewModel.questViewModel.tourLive.value != null }
    }

    @Test
    fun storedTourOpensInThePlayerAndPlaysItsFirstTrack() {
        val (activity, service) = openPlayer()
        // Nothing has played yet: the screen must not take the start for a finished track and close.
        assertFalse(activity.isFinishing)
        val events = activity.viewModel.tourState.questWithEvents.value!!.list
        assertEquals(3, events.size)

        // The first page shows the tour's map; its stops' markers: the current stop's group wins over
        // a passed one.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MapPagerFragment>().single()
        idleUntil { page.childFragmentManager.fragments.any { it is MapFragment } }
        val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        assertTrue(map.mapView.isShown && map.mapView.width > 0)
        events.forEach { it.event.passedObservable.set(true) }
        map.viewModel.currentStep.value = events.first { it.event.trigger?.geo != null }
        val points = map.viewModel.getMapPoints()!!
        assertEquals(MapStepStatus.CURRENT, points.first().status)
        assertTrue(points.drop(1).all { it.status == MapStepStatus.PASSED })
        events.forEach { it.event.passedObservable.set(false) }
        map.viewModel.currentStep.value = events[0]

        // The screen's parts stand apart: the buttons over
        // the map, the sheet's chips, the stop's play control and, below it, the stop list.
        idleUntil { activity.bottomSheet?.state == BottomSheetBehavior.STATE_HALF_EXPANDED }
        val parts = activity.binding.run { listOf(backButton, closeButton, filterChips, shareIcon, itemList) }.map { view ->
            IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        }
        assertTrue(parts.none { it.isEmpty })
        parts.forEachIndexed { i, part -> assertTrue(parts.drop(i + 1).none { Rect.intersects(part, it) }) }
        assertTrue(parts[4].top >= parts[3].bottom)

        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        DataBindingUtil.getBinding<SolbeRaBinding>(root)!!.pauseButton.performClick()
        val player = activity.playerViewModel.player!!
        idleUntil { player.playWhenReady }
        assertEquals(events.first().eventId, player.currentMediaItem?.mediaId)
        assertEquals(events.first().event.data?.audio, player.currentMediaItem?.localConfiguration?.uri?.path)
        assertTrue(player.playWhenReady)
        // A pause and resume (a dialog over the player) adds no second set of sensor listeners: the stop leaves none, nor the
        // screen-off lock that a near reading took on the player started again (the far reading that would let it go does not come after the stop).
        val sensors = shadowOf(activity.getSystemService(SensorManager::class.java))
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity); callActivityOnPause(activity); callActivityOnStop(activity); callActivityOnRestart(activity); callActivityOnStart(activity) }
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY).also { shadowOf(it).setMaximumRange(5f) }
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, floatArrayOf(0f)).build())
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity)
        assertTrue(sensors.listeners.none { it.javaClass.name.startsWith(SolbeRaActivity::class.java.name) })
        assertFalse("the proximity lock is held after the stop", lock.isHeld)
        activity.finish()
        service.onDestroy()
    }

    @Test
    fun nextBeforeAnyPlayMovesToTheSecondStop() {
        val (activity, service) = openPlayer()
        // The tracks reach the player as it connects (given it only at the first play, they would leave next doing nothing).
        idleUntil { activity.playerViewModel.currentItem.value != null }
        activity.binding.badgeImage.performClick()
        idleUntil { activity.binding.durationView.text.toString() == "Stop 2 of 3" }
        assertEquals("Stop 2 of 3", activity.binding.durationView.text.toString())
        // Left unplayed (back), the service ends with its last client (its player released); opened again, a new service's player
        // gets the tracks (the old player's list is not taken as held, which would leave the new player none), and the
        // speed chosen (1.25, not the new player's 1).
        activity.binding.playButton.performClick()
        idleUntil { service.exoPlayer!!.playbackParameters.speed == 1.25f }
        activity.finish()
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity); callActivityOnDestroy(activity) }
        service.onDestroy()
        val app = activity.application
        val again = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), again.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        val reopened = Robolectric.buildActivity(SolbeRaActivity::class.java, activity.intent).setup().visible().get()
        assertEquals(1.25f, again.exoPlayer!!.playbackParameters.speed)
        idleUntil { reopened.playerViewModel.player!!.mediaItemCount == 3 }
        assertEquals(3, reopened.playerViewModel.player!!.mediaItemCount)
        reopened.binding.badgeImage.performClick()
        idleUntil { reopened.binding.durationView.text.toString() == "Stop 2 of 3" }
        assertEquals("Stop 2 of 3", reopened.binding.durationView.text.toString())
        // Opened again over itself (the notification's "Open tour" tapped again: its CLEAR_TASK ends this screen once the new
        // one shows, as a device does), the new screen plays: the ended one does not release the controller the new one connected.
        val first = reopened.playerViewModel.playbackController
        val over = Robolectric.buildActivity(SolbeRaActivity::class.java, activity.intent).setup().visible().get()
        idleUntil { over.playerViewModel.playbackController.let { it != null && it !== first } }
        reopened.finish()
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(reopened); callActivityOnStop(reopened); callActivityOnDestroy(reopened) }
        over.binding.pauseButton.performClick()
        idleUntil { again.exoPlayer!!.playWhenReady }
        assertTrue("the screen over the ended one does not play", again.exoPlayer!!.playWhenReady)
        over.finish()
        again.onDestroy()
    }

    /** The time bar stays on the panel once the stop's play is pressed: only a track's end hides it (media3's control would hide it 5 s after it shows). */
    @Test
    fun theTimeBarStaysOnThePanelUntilTheTrackEnds() {
        val (activity, service) = openPlayer()
        val bar = activity.findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)
        activity.binding.pauseButton.performClick()
        idleUntil { activity.playerViewModel.player!!.playWhenReady }
        repeat(8) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
        assertTrue(bar.isShown)
        activity.finish()
        service.onDestroy()
    }

    /** The time bar on the player's panel: its played part and its scrubber show apart from the panel behind them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTimeBarsPlayedPartAndScrubberShowOnThePanel() {
        val (activity, service) = openPlayer()
        val bar = activity.findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)
        idleUntil { bar.width > 0 }
        bar.setDuration(1000)
        bar.setPosition(500)
        val screen = activity.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val panel = picture.getPixel(at[0] + bar.width / 4, at[1] + 1)
        // A quarter in is the played part, the middle the scrubber (media3 draws both white unless told).
        assertNotEquals(panel, picture.getPixel(at[0] + bar.width / 4, at[1] + bar.height / 2))
        assertNotEquals(panel, picture.getPixel(at[0] + bar.width / 2, at[1] + bar.height / 2))
        activity.finish()
        service.onDestroy()
    }

    @Test
    fun theCurrentStopsPicturesShowInTheCarouselAndOpenFullScreen() {
        val (activity, service) = openPlayer()
        val stop = activity.viewModel.tourState.currentEvent.value!!
        // Its picture stored where the download puts it (openStoredTourInPlayer stores the tour, not its files).
        stop.images.forEach { java.io.File(it.url!!).apply { parentFile!!.mkdirs() }.writeBytes(java.net.URL(stubs.backend.BackendServer.startForApp().baseUrl() + "img/product-101.jpg").readBytes()) }
        // The photo chip turns the pager to its second page; the other group's chips follow.
        val screen = DataBindingUtil.getBinding<SolbeRaBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        screen.chipAll.performClick()
        assertTrue(screen.chipActive.isChecked && !screen.chipPending.isChecked)
        idleUntil { activity.supportFragmentManager.fragments.any { it is ImageCarouselFragment } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ImageCarouselFragment>().single()
        assertEquals(listOf(ImagePage(ItemType.IMAGE, stop.event.id, images = stop.images.map { it.url!! }, text = stop.event.title)), page.imageAdapter.currentList)
        idleUntil { (page.binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) != null }
        val row = (page.binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as ImageCarouselAdapter.ImageViewHolder
        assertEquals(stop.event.title, row.binding.expandableText.text.toString())
        // The stop's stored picture shows (a Uri parsed from the file's path would draw nothing in Glide).
        idleUntil { row.binding.imageView.drawable != null }
        assertTrue(row.binding.imageView.drawable is android.graphics.drawable.BitmapDrawable)
        row.binding.imageView.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.finish()
        service.onDestroy()
    }

    @Test
    fun theQuizPageJudgesAnOpenAnswerByTheStopsOptions() {
        val (activity, service) = openPlayer()
        val quiz = openQuizOfOpenQuestions(activity)
        val events = activity.viewModel.tourState.questWithEvents.value!!.list

        quiz.binding.mSearchInput.setText("  ${events[0].event.title} ")
        quiz.checkQuizAnswer(events[0])
        assertFalse(quiz.binding.mSubmitButton.isEnabled)
        // The answered field takes no more typing (its layout, disabled, holds it).
        assertFalse(quiz.binding.mSearchInput.isEnabled)
        assertEquals(activity.getString(R.string.right_answer_no_review), quiz.binding.mHintText.text.toString())
        assertEquals("1 right answer of 2", quiz.binding.mDescriptionText.text.toString())
        // Both show on the page.
        idleUntil { !quiz.requireView().isLayoutRequested }
        val shown = ScreenTexts.shownTexts(quiz.requireView()).map { it.first }
        assertTrue(shown.toString(), shown.containsAll(listOf(quiz.binding.mHintText.text.toString(), "1 right answer of 2")))

        activity.viewModel.questViewModel.eventLive.value = events[1]
        quiz.binding.mSearchInput.setText(events[1].event.title!!.lowercase())
        quiz.checkQuizAnswer(events[1])
        assertEquals(" ", quiz.binding.mInputLayout.error)
        assertEquals(activity.getString(R.string.review_image_descritpion), quiz.binding.mHintText.text.toString())
        assertEquals(1, activity.viewModel.correctAnswersCount())
        // Either answer is stored with its stop.
        val repository = activity.viewModel.repository
        val stored = { runBlocking { ((repository.getAllTours() as Success).value as List<QuestWithEvents>).single().list.first { it.event.id == events[1].event.id }.event.data?.userQuizAnswer } }
        idleUntil { stored() == events[1].event.title!!.lowercase() }
        assertEquals(events[1].event.title!!.lowercase(), stored())
        activity.finish()
        service.onDestroy()
    }

    /** A wrong open answer (stored) and then the right one: the right one counts. */
    @Test
    fun theQuizPageCountsARightOpenAnswerGivenAfterAWrongOne() {
        val (activity, service) = openPlayer()
        val quiz = openQuizOfOpenQuestions(activity)
        val events = activity.viewModel.tourState.questWithEvents.value!!.list

        quiz.binding.mSearchInput.setText("Harbour")
        quiz.checkQuizAnswer(events[0])
        assertEquals(activity.getString(R.string.review_image_descritpion), quiz.binding.mHintText.text.toString())
        quiz.binding.mSearchInput.setText(events[0].event.title)
        quiz.checkQuizAnswer(events[0])
        assertEquals(activity.getString(R.string.right_answer_no_review), quiz.binding.mHintText.text.toString())
        assertEquals("1 right answer of 2", quiz.binding.mDescriptionText.text.toString())
        assertEquals(1, activity.viewModel.correctAnswersCount())
        activity.finish()
        service.onDestroy()
    }

    @Test
    fun theQuizPageShowsTheCurrentStopsQuestionAndItsSubmitJudgesTheAnswer() {
        val (activity, service) = openPlayer()
        val events = activity.viewModel.tourState.questWithEvents.value!!.list
        events.take(2).forEach {
            it.event.types = arrayListOf(Type.CHOICE.value)
            it.options = mutableListOf(Option(option = "North gate"), Option(option = "Harbour"))
        }
        events[0].event.data!!.answer = 1
        events[1].event.data!!.isOpenQuestion = true
        val quiz = SolbeRaPagerAdapter(activity.supportFragmentManager, activity.lifecycle).apply { pageIds = arrayListOf(0, 1) }.createFragment(2) as QuizFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, quiz).commitNow()

        // A choice: the stop's options as buttons; the second is the answer.
        activity.viewModel.questViewModel.eventLive.value = events[0]
        val group = quiz.binding.mOptionsGroup
        assertEquals(listOf("North gate", "Harbour"), (0 until group.childCount).map { (group.getChildAt(it) as android.widget.RadioButton).text.toString() })
        // A choice shows no answer field.
        assertFalse(quiz.binding.mSearchInput.isShown)
        group.check(1)
        quiz.binding.mSubmitButton.performClick()
        assertEquals(activity.getString(R.string.right_answer_no_review), quiz.binding.mHintText.text.toString())

        // An open question: a wrong answer marks the field, typing again clears the mark.
        activity.viewModel.questViewModel.eventLive.value = events[1]
        assertTrue(quiz.binding.mInputLayout.isShown && !group.isShown)
        quiz.binding.mSearchInput.setText("Castle")
        quiz.binding.mSubmitButton.performClick()
        assertEquals(" ", quiz.binding.mInputLayout.error)
        quiz.binding.mSearchInput.setText("H")
        assertEquals(null, quiz.binding.mInputLayout.error)
        activity.finish()
        service.onDestroy()
    }
}
