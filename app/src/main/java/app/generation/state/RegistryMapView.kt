/*
 * Event carrying a Mapbox MapView for registration.
 */
package app.generation.state

import com.mapbox.maps.MapView

data class RegistryMapView(
    val mapView: MapView
) : UiEvent()
