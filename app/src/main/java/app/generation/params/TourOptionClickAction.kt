/*
 * Provides a no-argument click action that logs an analytics event chosen by kind and then sets
 * the shared flag to true.
 */
package app.generation.params

import analytics.AnalyticsTracker
import android.content.Context
import androidx.compose.runtime.MutableState

class TourOptionClickAction(
    private val kind: Int,
    private val context: Context,
    private val selectedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 logs the language click, 1 logs the voice click, and any other value logs the
        // route-details click; every branch sets the flag.
        when (kind) {
            0 -> {
                AnalyticsTracker.logEvent(context, "tour_params_language_selection_click", null)
                selectedState.value = true
            }

            1 -> {
                AnalyticsTracker.logEvent(context, "tour_params_voice_selection_click", null)
                selectedState.value = true
            }

            else -> {
                AnalyticsTracker.logEvent(context, "route_details_step_click", null)
                selectedState.value = true
            }
        }
    }
}
