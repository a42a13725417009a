package app.analytics

import android.content.Context
import androidx.fragment.app.Fragment

/** The callers' short name for the app's one tracker. */
typealias AnalyticsTracker = app.di2.AnalyticsTracker

fun logEvent(context: Context, name: String, params: Map<String, Any?>?) = app.di2.AnalyticsTracker.logEvent(context, name, params)

fun Fragment.logEvent(name: String, params: Map<String, Any?>?) = app.di2.AnalyticsTracker.logEvent(this, name, params)
