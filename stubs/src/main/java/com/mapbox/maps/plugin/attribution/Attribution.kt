// Stand-in for the attribution plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.attribution,
// not served here): the map data credit line at the bottom of the map, shown while enabled.
@file:JvmName("AttributionUtils")
package com.mapbox.maps.plugin.attribution

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.mapbox.maps.MapView

class AttributionPlugin(mapView: MapView) {
    private val view = TextView(mapView.context).apply {
        text = "© Mapbox © OpenStreetMap"
        textSize = 9f
    }

    init {
        mapView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    var enabled: Boolean = true
        set(value) {
            field = value
            view.visibility = if (value) View.VISIBLE else View.GONE
        }
}

val MapView.attribution: AttributionPlugin
    get() = plugin("attribution") { AttributionPlugin(this) }
