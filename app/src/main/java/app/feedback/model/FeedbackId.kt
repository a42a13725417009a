package app.feedback.model

/**
 * The id the backend gives a newly created feedback; later edits of that feedback go to it.
 */
data class FeedbackId(val id: Int)
