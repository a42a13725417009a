package app.feedback

import android.app.Application
import androidx.room.Room
import com.nordator.app.db.ApplicationDatabase
import org.robolectric.RuntimeEnvironment
import api.EventStatsService
import app.billing.Failure2
import app.billing.Success
import app.feedback.model.FeedbackData
import app.feedback.model.FeedbackId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer

// NordaTorApplication is not in the build yet; the feedback calls need no Application of their own.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SendFeedbackTest {

    /** Feedback after a tour goes to the backend, which answers with its id; edits then go to that id. */
    @Test
    fun feedbackIsCreatedThenUpdated() {
        val server = BackendServer.startForApp()
        val service = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(EventStatsService::class.java)
        val repository = FeedbackRepository(service, Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ApplicationDatabase::class.java).build())
        val feedback = FeedbackData("1", "guest@example.com", "Fine tour", 5, null, null, null, null)

        val created = runBlocking { SendFeedback(feedback, repository).invoke() }
        val id = ((created as Success).value as FeedbackId).id

        val rated = FeedbackData("1", "guest@example.com", "Fine tour", 4, 5, 4, 3, 5)
        assertTrue(runBlocking { UpdateFeedback(rated, repository, id).invoke() } is Success)
        // An id the backend never gave, and a rate out of range, come back as failures, not throws.
        assertTrue(runBlocking { UpdateFeedback(rated, repository, id + 1000).invoke() } is Failure2)
        val outOfRange = FeedbackData("1", "guest@example.com", "", 9, null, null, null, null)
        assertTrue(runBlocking { SendFeedback(outOfRange, repository).invoke() } is Failure2)
    }
}
