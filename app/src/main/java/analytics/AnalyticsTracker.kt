package analytics

import android.content.Context

/** The callers' short name for the app's one tracker. */
typealias AnalyticsTracker = app.di2.AnalyticsTracker

fun logEvent(context: Context, name: String, params: Map<String, Any?>?) = app.di2.AnalyticsTracker.logEvent(context, name, params)
