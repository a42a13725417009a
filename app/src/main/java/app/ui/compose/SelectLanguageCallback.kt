/*
 * Completion handler that ignores its cause, null or not, then runs onDone and tracks the
 * language-selection event with the context; every kind value takes these same two steps.
 */
package app.ui.compose

import android.content.Context
import app.di2.AnalyticsTracker as Tracker

class SelectLanguageCallback(
    val kind: Int,
    val context: Context,
    val onDone: Function0<Unit>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                onDone.invoke()
                Tracker.track(context, "tour_params_selected_language", null)
            }
            else -> {
                onDone.invoke()
                Tracker.track(context, "tour_params_selected_language", null)
            }
        }
    }
}
