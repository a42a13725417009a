// Stand-in for the Mapbox Maps SDK's observable CameraChangedEventData (not served here): when a
// camera change began and ended (milliseconds; end is null for a change without duration).
package com.mapbox.maps.extension.observable.eventdata

data class CameraChangedEventData(val begin: Long, val end: Long?)
