/*
 * Loads the temporary feedback for the current comment on the IO dispatcher; a success is stored
 * in saveResult and passed to onLoad, while a failure is only logged.
 */
package feedback

import android.util.Log
import app.feedback.LoadTempFeedback
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 internal suspend fun FeedbackViewModel.loadQuest(onLoad: ActivityLauncher) {
     val result = withContext(Dispatchers.IO) {
         LoadTempFeedback(loadUseCase.repository, comment ?: "").invoke()
     }
     if (result is Success) {
         saveResult.value = result.value
         onLoad(result.value)
     } else if (result is Failure) {
         Log.d("Feedback", result.error.localizedMessage ?: "")
     }
 }
