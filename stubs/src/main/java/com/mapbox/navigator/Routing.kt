// Stand-in for the routing and road-object types of Mapbox's navigation native library
// (com.mapbox.navigator, not served here). The native navigator can't be had: these carry the data
// the app reads, and the router answers every request with an error saying no router is here.
package com.mapbox.navigator

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory

/** A road object found on or near the route. */
class RoadObject(
    val id: String,
    val type: RoadObjectType,
    val provider: RoadObjectProvider,
    val length: Double?,
    val isUrban: Boolean?,
)

/** Options of a route refresh: which route of a response, from which leg. */
class RouteRefreshOptions(
    val requestId: String,
    val routeIndex: Int,
    val legIndex: Int,
    val routingProfile: String,
    val currentRouteGeometryIndex: Int?,
)

/** The outcome of setting routes on the navigator: the alternatives it accepted. */
class SetRoutesResult(val alternatives: List<Any>)

interface RouterInterface {
    /** Answers a route request through the callback; the result holds the response or an error text. */
    fun getRoute(directionsUri: String, callback: (Expected<String, String>) -> Unit): Long
    fun cancelRouteRequest(token: Long)
    fun cancelAll()
}

/** The router the stand-in hands out: no native router is here, so each request gets an error. */
class UnavailableRouter : RouterInterface {
    private var nextToken = 1L

    override fun getRoute(directionsUri: String, callback: (Expected<String, String>) -> Unit): Long {
        callback(ExpectedFactory.createError("no native router here: $directionsUri"))
        return nextToken++
    }

    override fun cancelRouteRequest(token: Long) {}
    override fun cancelAll() {}
}
