/*
 * Suspend function logging the route details screen analytics event once.
 */
package app.player

import android.content.Context
import app.drawing.AnalyticsTracker

private suspend fun logScreenCoroutine(ctx: Context) { AnalyticsTracker.logEvent(ctx, "route_details_screen", null) }
