package app.feedback

import app.feedback.model.FeedbackData
import com.nordator.app.network.data.feed.request.FeedbackRequest
import app.result.Failure2
import app.result.Success

class UpdateFeedback(
  private val request: FeedbackData,
  private val repository: FeedbackRepository,
  private val feedbackId: Int,
) {
  suspend operator fun invoke(): Any {
    return try {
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
      // The response is not inspected. Success only means updateFeedback threw nothing. The same
      // shadowing as in SendFeedback applies to request above.
      repository.feedbackService.updateFeedback(
        id = feedbackId,
        feedback = request,
      )
      Success(Unit)
    } catch (e: Exception) {
      Failure2(e)
    }
  }
}
