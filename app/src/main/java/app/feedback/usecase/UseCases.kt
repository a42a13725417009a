package app.feedback.usecase

import app.feedback.FeedbackRepository

// The feedback screen's use cases (app.di2.KoinModuleDefinition's 23 to 27): each hands its
// repository to the feedback call that FeedbackViewModel runs (SendFeedback, UpdateFeedback,
// SaveTempFeedback, LoadTempFeedback, DeleteTempFeedback).
class CreateUseCase(val repository: FeedbackRepository)

class UpdateUseCase(val repository: FeedbackRepository)

class SubmitUseCase(val repository: FeedbackRepository)

class LoadUseCase(val repository: FeedbackRepository)

class DeleteUseCase(val repository: FeedbackRepository)
