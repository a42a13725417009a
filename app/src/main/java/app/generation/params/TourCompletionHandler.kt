/*
 * Acts as a job completion callback that sets the shared selection flag to false and logs the
 * selected-language analytics event. It runs whether the job ends normally, fails or is cancelled,
 * and ignores the Throwable it gets.
 */
package app.generation.params

import analytics.AnalyticsTracker
import android.content.Context
import androidx.compose.runtime.MutableState

class TourCompletionHandler(
    private val kind: Int,
    private val context: Context,
    private val selectedState: MutableState<Boolean>,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        when (kind) {
            0 -> {
                selectedState.value = false
                AnalyticsTracker.logEvent(context, "tour_params_selected_language", null)
            }

            else -> {
                selectedState.value = false
                AnalyticsTracker.logEvent(context, "tour_params_selected_language", null)
            }
        }
    }
}
