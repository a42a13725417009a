/*
 * Posts a FeedbackData to the feedback service as a FeedbackRequest and returns the id from the
 * response as Success(FeedbackId). Any Exception, including a missing id, becomes Failure2.
 */
package app.feedback

import app.feedback.model.FeedbackData
import app.feedback.model.FeedbackId
import com.nordator.app.network.data.feed.request.FeedbackRequest
import app.result.Failure2
import app.result.Success

class SendFeedback(
  private val request: FeedbackData,
  private val repository: FeedbackRepository,
) {
  suspend operator fun invoke(): Any {
    return try {
      // This local request shadows the constructor property, so the right-hand side still reads
      // the FeedbackData; a null tourId is sent as an empty string.
      val request = FeedbackRequest(
        message = request.message,
        generalRate = request.generalRate,
        contentRating = request.contentRating,
        navigationRating = request.navigationRating,
        audioRating = request.audioRating,
        recommendationRating = request.recommendationRating,
        tourId = request.tourId.orEmpty(),
        email = request.email,
      )
      val response = repository.feedbackService.postFeedback(request)
      // A null id throws here and is caught below.
      val id = response.id?.toInt()
        ?: throw IllegalArgumentException("Feedback response id cannot be null")

      Success(FeedbackId(id))
    } catch (e: Exception) {
      Failure2(e)
    }
  }
}
