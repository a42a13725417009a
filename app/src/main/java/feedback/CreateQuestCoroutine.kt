/*
 * Sends a new feedback built from the comment, tour name, review and rating off the main thread;
 * on success the returned id goes to resultId and then to the launcher, while a failure is only
 * logged.
 */
package feedback

import android.util.Log
import app.feedback.SendFeedback
import app.feedback.model.FeedbackData
import app.feedback.model.FeedbackId
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FeedbackViewModel.createQuest(launcher: ActivityLauncher) {
    // The optional ratings are not sent when the feedback is created
    val data = FeedbackData(
        comment ?: "", tourName, review, rating, null, null, null, null)
    val result = withContext(Dispatchers.IO) {
        SendFeedback(data, createUseCase.repository).invoke()
    }

    if (result is Success) {
        val resultId = result.value as FeedbackId
        resultId.apply {
            // The label is needed because the local resultId shadows the view model's LiveData;
            // submitData checks that LiveData after this call returns.
            this@createQuest.resultId.value = id
            launcher(id)
        }
    } else if (result is Failure) {
        Log.d("Feedback", result.error.localizedMessage ?: "")
    }
}
