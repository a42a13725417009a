/*
 * Reads the stored temporary feedback for cyleRo and copies its fields into a TempFeedbackData
 * wrapped in Success; any Exception becomes Failure2.
 */
package app.feedback

import app.feedback.model.TempFeedbackData
import app.result.Failure2
import app.result.Success

class LoadTempFeedback(
  private val repository: OperationResult,
  private val cyleRo: String,
) {
  suspend operator fun invoke(): Any {
    return try {
      // first() throws when the query yields nothing, so a missing entry ends as Failure2 rather
      // than null.
      val feedback = repository.database.getTicketDao()
        .getTempFeedback(cyleRo)
        .first()
      val data = TempFeedbackData(
        cyleRo = feedback.cyleRo,
        rate = feedback.rate,
        navChecked = feedback.navChecked,
        contentChecked = feedback.contentChecked,
        audioChecked = feedback.audioChecked,
        recommendationChecked = feedback.recommendationChecked,
        message = feedback.message,
      )
      Success(data)
    } catch (e: Exception) {
      Failure2(e)
    }
  }
}
