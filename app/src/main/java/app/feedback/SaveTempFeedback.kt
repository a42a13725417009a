/*
 * Copies a TempFeedbackData field by field into a TempFeedback database entity and writes it with
 * updateTempFeedback, returning Success(Unit), or Failure2 on any Exception.
 */
package app.feedback

import app.feedback.model.TempFeedbackData
import com.nordator.app.db.data.TempFeedback
import app.result.Failure2
import app.result.Success

class SaveTempFeedback(
  private val feedback: TempFeedbackData,
  private val repository: OperationResult,
) {
  suspend operator fun invoke(): Any {
    return try {
      val tempFeedback = TempFeedback(
        cyleRo = feedback.cyleRo,
        rate = feedback.rate,
        navChecked = feedback.navChecked,
        contentChecked = feedback.contentChecked,
        audioChecked = feedback.audioChecked,
        recommendationChecked = feedback.recommendationChecked,
        message = feedback.message,
      )
      // Success only means updateTempFeedback threw nothing; no row count or other result is
      // checked.
      repository.database.getTicketDao()
        .updateTempFeedback(tempFeedback)
      Success(Unit)
    } catch (e: Exception) {
      Failure2(e)
    }
  }
}
