package model

import com.nordator.domain.dto.base.PlacePoint

/**
 * The region step's state (OnDemandMapViewModel.mapStateOut): the user's point once known, a
 * lookup still waiting for it, the points marked, and whether location permission and GPS are on.
 */
data class RegionUiState(
    val point: PlacePoint? = null,
    val pendingLookup: Any? = null,
    val markers: List<PlacePoint> = emptyList(),
    val hasPermissionAndGps: Boolean = false,
)
