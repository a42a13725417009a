package app.feedback

import android.app.Application
import androidx.room.Room
import api.EventStatsService
import app.billing.Failure2
import app.billing.Success
import app.feedback.model.TempFeedbackData
import com.nordator.app.db.ApplicationDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class TempFeedbackDraftTest {

    /** A feedback draft is kept in the database per tour code: saved, read back, replaced, deleted. */
    @Test
    fun draftIsSavedLoadedAndDeleted() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ApplicationDatabase::class.java)
            .allowMainThreadQueries().build()
        val service = Retrofit.Builder().baseUrl("http://localhost/").build().create(EventStatsService::class.java)
        val repository = FeedbackRepository(service, database)
        val draft = TempFeedbackData("T-1", 4, true, null, false, null, "Nice")

        assertTrue(runBlocking { LoadTempFeedback(repository, "T-1").invoke() } is Failure2)
        runBlocking { SaveTempFeedback(draft, repository).invoke() }
        val rated = TempFeedbackData("T-1", 5, true, null, false, null, "Nice")
        runBlocking { SaveTempFeedback(rated, repository).invoke() }
        val loaded = runBlocking { LoadTempFeedback(repository, "T-1").invoke() }
        assertEquals(rated, (loaded as Success).value)

        assertTrue(runBlocking { DeleteTempFeedback(repository, "T-1").invoke() } is Success)
        assertTrue(runBlocking { LoadTempFeedback(repository, "T-1").invoke() } is Failure2)
        database.close()
    }
}
