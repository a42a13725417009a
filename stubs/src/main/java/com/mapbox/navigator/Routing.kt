// Stand-in for the routing and road-object types of Mapbox's navigation native library
// (com.mapbox.navigator, not served here). The native navigator can't be had: these carry the data
// the app reads; the router is the type alone (no caller asks it for a route).
package com.mapbox.navigator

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

interface RouterInterface
