/*
 * Click handler that logs one analytics event chosen by kind. It logs the back-button event for 0
 * and the route-details event for any other value, then calls onClick after logging in both cases.
 */
package app.generation.params

import android.content.Context
import app.analytics.AnalyticsTracker

internal class TrackClickAction(
    private val kind: Int,
    private val context: Context,
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                AnalyticsTracker.track(context, "not_places_back_button", null)
                onClick()
            }
            else -> {
                AnalyticsTracker.track(context, "preparing_page_route_details_click", null)
                onClick()
            }
        }
    }
}
