package app.feedback

import api.EventStatsService
import com.nordator.app.db.ApplicationDatabase

/**
 * What the feedback use cases share: the backend's feedback endpoints (POST feedback/, PATCH
 * feedback/{id}/, served by [EventStatsService]) and the app's database, which keeps the saved
 * draft of a feedback (TempFeedback rows, through its getTicketDao()).
 */
class FeedbackRepository(val feedbackService: EventStatsService, val database: ApplicationDatabase)
