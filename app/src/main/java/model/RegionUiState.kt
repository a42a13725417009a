package model

import com.nordator.domain.dto.base.PlacePoint

/**
 * The region step's state (OnDemandMapViewModel.mapStateOut): the user's point once known, a
 * lookup still waiting for it, the points marked, and whether location permission and GPS are on;
 * the places are looked for within [radius] km of the first point (mode 0, the backend's 2 km when
 * null) or along the way to the last one.
 */
data class RegionUiState(
    val point: PlacePoint? = null,
    val pendingLookup: Any? = null,
    val markers: List<PlacePoint> = emptyList(),
    val hasPermissionAndGps: Boolean = false,
    val mode: Int = 0,
    val radius: Float? = null,
)
