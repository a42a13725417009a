// Stand-in for Mapbox Navigation's NavigationRouterCallback (not served here): the route request's
// callback type, which MapFragment2.requestRoute hands on; no route is ever answered here.
package com.mapbox.navigation.base.route

interface NavigationRouterCallback
