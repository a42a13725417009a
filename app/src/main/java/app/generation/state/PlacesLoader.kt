package app.generation.state

import analytics.AnalyticsTracker
import app.repository.searchRoute
import com.nordator.domain.dto.base.BaseListResponse
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.domain.dto.base.TourPlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure
import result.Success

/**
 * Loads candidate tour places between the first and last points marked on the map and records the outcome
 * in the owner's params state.
 */
class PlacesLoader(private val owner: CreateRouteViewModel) {

    suspend fun load() {
        val ctx = owner.context()
        val ps = owner.paramsState
        // Places already loaded are kept; a reload needs availableTourPlaces emptied first.
        if (ps.value.availableTourPlaces.isNotEmpty()) return

        ps.value = ps.value.copy(
            isAvailablePlacesLoading = true,
            isAvailablePlacesErrorOpened = false,
            availableTourPlaces = emptyList(),
        )
        val ms = owner.mapState
        val all = ms.value.markers
        // The first point is the start and the last is the end; with one point both are the same.
        val ap = all.firstOrNull()
        val bp = all.lastOrNull()
        // A missing point falls back to 0.0, so the query is sent with coordinate 0.0,0.0
        // instead of being skipped.
        val startLat = ap?.latitude ?: 0.0
        val startLng = ap?.longitude ?: 0.0
        val endLat = bp?.latitude ?: 0.0
        val endLng = bp?.longitude ?: 0.0
        // Mode 0 searches within a radius, other modes towards the end point
        val radius =
            if (ms.value.mode == 0) ms.value.radius else null
        val direction = if (ms.value.mode == 0) null else "${endLat},${endLng}"
        val preferred = owner.routeTracker.routeSource.map(Int::toString)
        when (
            val r = withContext(Dispatchers.IO) {
                owner.repository.searchRoute(
                    "${startLat},${startLng}",
                    direction,
                    radius,
                    preferred
                )
            }
        ) {
            is Success -> {
                ps.value = ps.value.copy(
                    isAvailablePlacesLoading = false,
                    availableTourPlaces = (r.value as BaseListResponse<TourPlace>).list.distinctBy { it.placeId },
                    startingPoint = PlacePoint(startLat, startLng),
                    endingPoint = if (ms.value.mode == 0) null else PlacePoint(
                        endLat,
                        endLng
                    ),
                )
                AnalyticsTracker.logEvent(ctx, "tour_params_place_loading_successful", null)
            }

            is Failure -> {
                // The previous place list is left empty here, because it was cleared before the
                // search.
                ps.value = ps.value.copy(
                    isAvailablePlacesLoading = false,
                    isAvailablePlacesErrorOpened = true,
                )
                AnalyticsTracker.logEvent(ctx, "not_enough_places_found", null)
            }
        }
    }
}
