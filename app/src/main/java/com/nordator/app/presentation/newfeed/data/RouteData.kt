/*
 * Pairs a route's distance and duration, attached to step rows later.
 */
package com.nordator.app.presentation.newfeed.data

data class RouteData(
    val distance: Double,
    val duration: Double
)
