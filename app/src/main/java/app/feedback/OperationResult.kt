package app.feedback

/** The draft use cases' (Load/Save/DeleteTempFeedback) name for [FeedbackRepository]. */
typealias OperationResult = FeedbackRepository
