// Stand-in for the gestures plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.gestures, not
// served here): which gestures the map view follows, and the map click listeners that a tap on the
// map (off any annotation) is handed to.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

fun interface OnMapClickListener {
    /** True when the click was handled, so later listeners don't get it. */
    fun onMapClick(point: Point): Boolean
}

class GesturesPlugin(val mapView: MapView) {
    var scrollEnabled = true
    var pitchEnabled = true
    var rotateEnabled = true
    var quickZoomEnabled = true
    var pinchToZoomEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true

    fun addOnMapClickListener(listener: OnMapClickListener) = mapView.getMapboxMap().addOnMapClickListener(listener)
}

val MapView.gestures: GesturesPlugin
    get() = plugin("gestures") { GesturesPlugin(this) }

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    mapClickListeners.add(listener)
}
