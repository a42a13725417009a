package model

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import app.integrations.PlaceResult
import com.nordator.domain.dto.base.PlacePoint

/**
 * The region step's state (OnDemandMapViewModel.mapStateOut): the user's point once known, a
 * lookup still waiting for it, the points marked, and whether location permission and GPS are on;
 * the places are looked for within [radius] km of the first point (mode 0, the backend's 2 km when
 * null) or along the way to the last one. The map, when one shows the region: its view, zoom, the
 * user's located point, and the route line (drawn when [displayMode] is 1).
 */
data class RegionUiState(
    val point: PlacePoint? = null,
    val pendingLookup: Any? = null,
    val markers: List<PlacePoint> = emptyList(),
    val hasPermissionAndGps: Boolean = false,
    val mode: Int = 0,
    val radius: Float? = null,
    val mapView: MapView? = null,
    val zoom: Double? = null,
    val userLocation: Point? = null,
    val displayMode: Int = 0,
    val polylineManager: PolylineAnnotationManager? = null,
    val annotationManager: PointAnnotationManager? = null,
    val searchText: String = "",
    val searchResults: List<PlaceResult> = emptyList(),
    val isSearching: Boolean = false,
)
