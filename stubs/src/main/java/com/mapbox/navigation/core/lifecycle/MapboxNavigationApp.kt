// Stand-in for Mapbox Navigation's MapboxNavigationApp and MapboxNavigation (not served here). A
// navigation session needs Mapbox's native navigator, which can't be had: none is ever set up, so
// current() is null (a caller then requests no route), and disabling or detaching has nothing to end.
package com.mapbox.navigation.core.lifecycle

import androidx.lifecycle.LifecycleOwner
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.navigation.base.route.NavigationRouterCallback

interface MapboxNavigation {
    fun requestRoutes(routeOptions: RouteOptions, callback: NavigationRouterCallback): Long
}

object MapboxNavigationApp {
    fun current(): MapboxNavigation? = null

    fun disable() = this

    fun detach(lifecycleOwner: LifecycleOwner) = this
}
