package app.drawing

/** The callers' short name for the app's one tracker. */
typealias AnalyticsTracker = app.di2.AnalyticsTracker
