package com.nordator.app.presentation.newfeedback

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import app.billing.Success
import app.database.migrations.QuestDownloadSource
import app.repository.TourRepository
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.stickerDao
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** After a tour (the player's openFeedback): the rating and text reach the backend with the tour's code and are kept with the
 * stored tour, and the thanks step shows its promo code. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedbackActivityRedesignTest {
    @Test
    fun ratingAndTextReachTheBackendAndTheThanksShow() {
        val (server, code, activity) = openFeedbackOfABoughtTour()
        val binding = activity.binding
        // The step's stars lie above the button, not under it.
        val (stars, button) = listOf(binding.optionsView.mRatingBar, binding.submitButton).map { IntArray(2).also(it::getLocationOnScreen)[1] }
        assertTrue(stars + binding.optionsView.mRatingBar.height <= button)

        binding.optionsView.mRatingBar.rating = 4f
        binding.submitButton.performClick()
        idleUntil { binding.contentLayout.root.visibility == View.VISIBLE }
        // The text step's back and add-photos links (the screen's own listeners: back, the picker) say what they do.
        assertEquals(listOf("Back", "Add photos"), listOf(binding.contentLayout.hintView, binding.contentLayout.countView).map { it.text.toString() })
        // The header's bar stands at the step of its "2/2": full (not 2 of 100).
        assertEquals(binding.seekBar.max, binding.seekBar.progress)
        binding.contentLayout.queryField.setText("Fine tour")
        val sentBefore = server.state.feedback.size
        // A second tap while the first send is under way sends nothing more (the feedback goes once).
        binding.submitButton.performClick()
        binding.submitButton.performClick()
        idleUntil { binding.headerLayout.root.visibility == View.VISIBLE && binding.viewModel!!.loading.value == false }
        assertEquals(sentBefore + 1, server.state.feedback.size)

        assertEquals(View.VISIBLE, binding.headerLayout.root.visibility)
        // The thanks step's copy icon copies the promo code it shows.
        binding.headerLayout.iconView.performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.booking_promo_code), clipboard.primaryClip!!.getItemAt(0).text.toString())
        val sent = server.state.feedback.values.last()
        assertEquals(4, sent.get("rate").asInt)
        assertEquals("Fine tour", sent.get("message").asString)
        assertEquals(code, sent.get("questID").asString)
        // Kept with the stored tour, which the player reads back (its next feedback opens on the thanks): the update runs off
        // the main thread (Room refuses it there), so a tour played again does not ask for its rating again.
        val stored = runBlocking(Dispatchers.IO) { koin().get<ApplicationDatabase>().stickerDao.getTourByCode(code)!!.quest }
        assertEquals(4 to "Fine tour", stored.rating to stored.review)
    }

    @Test
    fun theHeadersCloseAfterARatingLeavesTheScreen() {
        val (_, _, activity) = openFeedbackOfABoughtTour()
        val binding = activity.binding
        binding.optionsView.mRatingBar.rating = 4f
        // The close icon goes back; on the rating step back leaves (not to the text step, whose back returns to the rating).
        binding.iconView.performClick()
        idleUntil { activity.isFinishing || binding.viewModel!!.step.get() != 1 }
        assertEquals(1, binding.viewModel!!.step.get())
        assertTrue(activity.isFinishing)
    }

    /** The feedback screen of a tour bought on the backend stand-in, its quest loaded: the stand-in, the tour's code, the screen. */
    private fun openFeedbackOfABoughtTour(): Triple<BackendServer, String, FeedbackActivityRedesign> {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        // The player's openFeedback hands on the tour's code.
        val code = buyTour(server, productId = 101)
        // Stored as its download stores it: the player's feedback follows a downloaded tour.
        runBlocking(Dispatchers.IO) {
            koin().get<QuestDownloadSource>().prepareQuestDownload((koin().get<TourRepository>().fetchQuest(Booking(code = code)) as Success).value as Quest, code)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivityRedesign::class.java).putExtra("tour", code)
        val activity = Robolectric.buildActivity(FeedbackActivityRedesign::class.java, intent).setup().get()
        // The quest loads in the background and then sets the bar to the quest's rating: wait for it first.
        idleUntil { activity.binding.viewModel!!.suggestions.value != null }
        return Triple(server, code, activity)
    }

    private fun koin() = (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin()
}
