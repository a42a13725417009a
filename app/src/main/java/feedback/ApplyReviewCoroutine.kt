package feedback

 /**
  * Local rating and review are written even when the remote update throws.
  */
 internal suspend fun FeedbackViewModel.applyReview() {
     // Failures of the update are ignored; the cached quest is updated either way
     runCatching {
         reviewRepository.updateTourStatus(comment ?: "", rating, review)
     }
     quest.value?.quest?.rating = rating
     quest.value?.quest?.review = review
 }
