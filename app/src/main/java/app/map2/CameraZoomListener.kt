/*
 * Copies each camera zoom animation value into the fragment's zoomState as it changes.
 */
package app.map2

import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener

class CameraZoomListener(
    val fragment: MapFragment
) : CameraAnimatorChangeListener<Double> {
    override fun onChanged(value: Double) {
        fragment.zoomState.value = value
    }
}
