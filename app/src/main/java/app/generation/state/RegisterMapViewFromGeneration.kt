/*
 * Event carrying a Mapbox MapView to register, sent from generation.
 */
package app.generation.state

import com.mapbox.maps.MapView

data class RegisterMapViewFromGeneration(
    val mapView: MapView
) : UiEvent()
