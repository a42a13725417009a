/*
 * Runs routePresenter under a time limit and returns fallback when it times out or returns null,
 * so callers always receive a result.
 */
package app.timeout

import app.media.RouteRefresherResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal object TimeoutHelper {

    suspend fun withTimeout(
        timeoutMillis: Long,
        fallback: RouteRefresherResult,
        routePresenter: suspend CoroutineScope.() -> RouteRefresherResult?
    ): RouteRefresherResult {
        return withTimeoutOrNull(timeMillis = timeoutMillis, block = routePresenter)
            ?: fallback
    }
}
