/*
 * Deletes the temporary feedback stored under cyleRo through the DAO, returning Success(Unit), or
 * Failure2 wrapping any Exception.
 */
package app.feedback

import app.result.Failure2
import app.result.Success

class DeleteTempFeedback(
  private val repository: OperationResult,
  private val cyleRo: String,
) {
  suspend operator fun invoke(): Any {
    return try {
      repository.database.getTicketDao()
        .deleteTempFeedback(cyleRo)
      Success(Unit)
    } catch (e: Exception) {
      Failure2(e)
    }
  }
}
