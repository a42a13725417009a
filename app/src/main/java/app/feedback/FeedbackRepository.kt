package app.feedback

import api.EventStatsService

/**
 * What the feedback use cases share: the backend's feedback endpoints (POST feedback/, PATCH
 * feedback/{id}/, served by [EventStatsService]). The saved draft of a feedback (TempFeedback rows)
 * lives in the app's database, which joins here once ApplicationDatabase is in the build.
 */
class FeedbackRepository(val feedbackService: EventStatsService)
