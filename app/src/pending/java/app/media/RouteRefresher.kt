/*
 * Forwards successful route results unchanged and, at most once per minIntervalMs, rebuilds the
 * legs of the primary and alternative routes from each route's current leg index before notifying
 * ResultObservers.
 */
package app.media

import android.os.SystemClock
import expiry.ExpiredDataRemover
import progress.ProgressData
import refreshing.LegsUpdater
import shared.ResultObservers
import support.Logger

/**
 * Class responsible for refreshing Mapbox routes.
 */
class RouteRefresher(
    val eventLogger: io.sentry.internal.debugmeta.c_2,
    val resultListener: ResultObservers,
    val legProvider: ExpiredDataRemover,
    val minIntervalMs: Long
) {

    /**
     * Elapsed-realtime stamp in milliseconds of the last success or refresh attempt; 0 until then.
     */
    var lastRefreshTime: Long = 0L

    /**
     * Refreshes routes if needed.
     */
    fun refreshRoutes(result: Helpers) {
        val currentTimeMs = SystemClock.elapsedRealtime()
        // Any success restarts the throttle window and is passed on as is.
        if (result.anySucceeded()) {
            lastRefreshTime = currentTimeMs
            resultListener.notifyResult(result)
            return
        }
        // With minIntervalMs 30000 and lastRefreshTime 100000, a call at 120000 returns here
        // because 120000 < 130000.
        if (currentTimeMs < lastRefreshTime + minIntervalMs) {
            return
        }

        lastRefreshTime = currentTimeMs
        val generator = legProvider
        // The leg index is 0 when there is no progress data.
        val legIndex = (result.primary.routeProgressData as ProgressData?)?.legIndex ?: 0
        val route = result.primary.route
        val getRouteRefresh = LegsUpdater(route.directionsRoute.legs(), legIndex, generator)
        val updatedRoute =
            Logger.updateRoute(route, getRouteRefresh, DirectionsResponseUpdater, route.nativeRoute)
        val allRoutes = result.alternatives
        val allUpdatedRoutes =
            allRoutes.map {
                val r = it.route
                val innerProgress = (it.routeProgressData as ProgressData?)?.legIndex ?: 0
                val innerGetRouteRefresh = LegsUpdater(r.directionsRoute.legs(), innerProgress, generator)

                RouteRefresherResult(
                    Logger.updateRoute(r, innerGetRouteRefresh, DirectionsResponseUpdater, r.nativeRoute),
                    it.routeProgressData,
                    it.status
                )
            }
        val routeUpdate =
            RouteRefresherResult(updatedRoute, result.primary.routeProgressData, result.primary.status)
        val updated =
            Helpers(routeUpdate, allUpdatedRoutes)

        eventLogger.I("CLEARED_EXPIRED", null)

        // Observers are notified only when the rebuilt result differs from the input.
        if (result != updated) {
            resultListener.notifyResult(updated)
        }
    }
}
