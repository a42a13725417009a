package app.generation.state

import analytics.AnalyticsTracker
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.nordator.domain.dto.base.PlacePoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure
import result.Success

/**
 * Loads candidate tour places between the first and last map annotations and records the outcome
 * in the owner's params state.
 */
class PlacesLoader(private val owner: CreateRouteViewModel) {

    suspend fun load() {
        val ctx = owner.a().applicationContext
        val ps = owner.paramsState
        // Places already loaded are kept; a reload needs availableTourPlaces emptied first.
        if (ps.value.availableTourPlaces.isNotEmpty()) return

        ps.value = ps.value.copy(
            isLoadingPlaces = true,
            isSearchPlacesError = false,
            availableTourPlaces = emptyList(),
        )
        val ms = owner.mapState
        val am = ms.value.annotationManager
        val all = am?.annotations
        // The first annotation is the start and the last is the end; with one annotation both are
        // the same point.
        val pa = all?.let { it.firstOrNull() as PointAnnotation? }
        val ap = pa?.point
        val pb = all?.let { it.lastOrNull() as PointAnnotation? }
        val bp = pb?.point
        // A missing annotation falls back to 0.0, so the query is sent with coordinate 0.0,0.0
        // instead of being skipped.
        val startLat = ap?.latitude() ?: 0.0
        val startLng = ap?.longitude() ?: 0.0
        val endLat = bp?.latitude() ?: 0.0
        val endLng = bp?.longitude() ?: 0.0
        // Mode 0 searches within a radius, other modes towards the end point
        val radius =
            if (ms.value.mode == 0) ms.value.radius else null
        val direction = if (ms.value.mode == 0) null else "${endLat},${endLng}"
        val preferred = owner.routeTracker.settings.current().preference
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
                    isLoadingPlaces = false,
                    availableTourPlaces = r.value.list.distinctBy { it.placeId },
                    startPoint = PlacePoint(startLat, startLng),
                    endPoint = if (ms.value.mode == 0) null else PlacePoint(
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
                    isLoadingPlaces = false,
                    isSearchPlacesError = true,
                )
                AnalyticsTracker.logEvent(ctx, "not_enough_places_found", null)
            }
        }
    }
}
