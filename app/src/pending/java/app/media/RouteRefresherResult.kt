/*
 * Pairs a route with its progress data and refresh status.
 */
package app.media

import routes.NavRoute

data class RouteRefresherResult constructor(
    val route: NavRoute,
    val routeProgressData: Any?,
    val status: RefreshStatus
)
