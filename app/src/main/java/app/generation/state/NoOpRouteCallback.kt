/*
 * A route-ready callback whose invoke ignores the route it receives.
 */
package app.generation.state

import com.mapbox.api.directions.v5.models.DirectionsRoute

object NoOpRouteCallback : (DirectionsRoute) -> Unit {

    override fun invoke(route: DirectionsRoute) {}
}
