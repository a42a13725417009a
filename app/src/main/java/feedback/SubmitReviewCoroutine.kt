/*
 * Saves the current rating, review and comment as temporary feedback on the IO dispatcher, then
 * calls the callback whether the save worked or its failure was logged; submitData uses this when
 * leaving or when no rating is set.
 */
package feedback

import android.util.Log
import app.feedback.SaveTempFeedback
import app.feedback.model.TempFeedbackData
import app.result.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 internal suspend fun FeedbackViewModel.submitReview(success: FailureResult) {
     // Only whether each optional rating was given is sent here
     val review = TempFeedbackData(
         comment ?: "", rating,
         foodRating != null,
         transportRating != null,
         accommodationRating != null,
         guideRating != null, review
     )

     val result = withContext(Dispatchers.IO) {
         SaveTempFeedback(review, submitUseCase.repository).invoke()
     }

     if (result is Failure) {
         Log.d("Feedback", result.error.localizedMessage ?: "")
     }
     success()
 }
