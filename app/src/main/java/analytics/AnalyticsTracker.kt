package analytics

import android.content.Context

/** The callers' short name for the app's one tracker. */
typealias AnalyticsTracker = app.di2.AnalyticsTracker

fun logEvent(context: Context, name: String, params: Map<String, Any?>?) = app.di2.AnalyticsTracker.logEvent(context, name, params)

/** A screen's event, as the product page logs the checkout it opens. */
fun androidx.fragment.app.Fragment.logFragmentScreenEvent(name: String, params: Map<String, Any?>) =
    app.di2.AnalyticsTracker.logEvent(this, name, params)

/** The user's traits (the last checkout opened) for analytics. */
fun androidx.fragment.app.Fragment.identifyUserFromFragment(traits: Map<String, Any?>) =
    app.di2.AnalyticsTracker.setUserTraits(requireContext(), traits)
