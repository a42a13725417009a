// Stand-in for the Mapbox Maps SDK's OnCameraChangeListener (not served here): told of each camera
// change of a MapboxMap.
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData

fun interface OnCameraChangeListener {
    fun onCameraChanged(eventData: CameraChangedEventData)
}
