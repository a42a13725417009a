/*
 * Sends an update of the feedback with the given id, including all four optional ratings, off the
 * main thread; a failure is only logged, while success moves the view to step 3 and starts a
 * screenshot.
 */
package feedback

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.feedback.UpdateFeedback
import app.feedback.model.FeedbackData
import app.result.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 internal suspend fun FeedbackViewModel.saveQuest(id: Int) {
     val feedback = FeedbackData(
         comment ?: "", tourName, review, rating, transportRating, foodRating, accommodationRating, guideRating
     )

     val result = withContext(Dispatchers.IO) {
         UpdateFeedback(feedback, updateUseCase.repository, id).invoke()
     }

     if (result is Failure) {
         Log.d("Feedback", result.error.localizedMessage ?: "")
     } else {
         step.set(3)

         val questId = comment ?: ""
         // It runs as its own coroutine, so saveQuest returns without waiting for the screenshot.
         viewModelScope.launch { takeScreenshot(this@saveQuest, questId) }
     }
 }
