package feedback

import app.billing.Success
import app.feedback.FeedbackRepository
import app.feedback.UpdateFeedback
import app.feedback.model.FeedbackData
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** Feedback after a tour: the app's feedback view model sends the rating and review to the backend, which keeps it under the id it answers. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedbackViewModelTest {
    @Test
    fun feedbackAfterATourIsSent() = runBlocking {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val viewModel = app.getKoin().get<FeedbackViewModel>()
        viewModel.comment = "101"
        viewModel.tourName = "guest@example.com"
        viewModel.review = "Fine tour"
        viewModel.rating = 5

        var launched: Any? = null
        viewModel.createQuest { launched = it }

        val id = viewModel.resultId.value!!
        assertEquals(id, launched)
        val edit = FeedbackData("101", "guest@example.com", "Fine tour", 4, null, null, null, null)
        assertTrue(UpdateFeedback(edit, app.getKoin().get<FeedbackRepository>(), id).invoke() is Success)
    }
}
