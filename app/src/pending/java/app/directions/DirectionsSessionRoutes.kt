/*
 * Groups lists of accepted and ignored routes with a SetRoutes value.
 */
package app.directions

import routing.SetRoutes

data class DirectionsSessionRoutes(
    val acceptedRoutes: ArrayList<Any?>,
    val ignoredRoutes: ArrayList<Any?>,
    val setRoutesInfo: SetRoutes,
)
