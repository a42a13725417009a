/*
 * Loads the full product for the route being created. When the product has events, it marks each
 * event point on the map, requests a walking route through those points and flies the camera to
 * fit them. The route line itself is drawn by the callback set as owner.mapOptions.onRouteReady,
 * and owner.mapOptions is what getRoute receives. After a successful load, plan variants are
 * loaded in a separate coroutine; a failed load only opens the error sheet.
 */
package app.generation.state

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.nordator.app.R
import dimens.dpToPx
import app.payments.ContextDrawables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.lifecycle.CarAppLifecycle
import navigation.lifecycle.NavigationSessionState
import result.Failure
import result.Success

class RouteLoader(private val owner: CreateRouteViewModel) {

    suspend fun load() {
        // Without a creating-route response, product id 0 is requested rather than the load being
        // skipped.
        val productId = owner.paramsState.value.creatingRouteResponse?.productId ?: 0
        val currency = owner.voiceRepository.currentSettings().currency
        when (val r = withContext(Dispatchers.IO) { owner.repository.loadProductFull(productId, currency) }) {
            is Success -> {
                val ps = owner.progressState
                // The product is stored before any map work, so it is published even when no map
                // view exists and nothing is drawn.
                ps.value = ps.value.copy(productFull = r.value)
                val product = r.value
                val ctx = owner.a().applicationContext
                val mapView = ps.value.mapView
                val am = mapView?.annotations
                val events = product.events
                if (!events.isNullOrEmpty()) {
                    // With no map view, both managers are null, so every create call on them below
                    // does nothing.
                    val pm = am?.createPointAnnotationManager(AnnotationConfig(layerId = "point_ondemand_layer_id"))
                    // The first argument names the layer to stay below, so the route line renders
                    // under the markers.
                    val lm = am?.createPolylineAnnotationManager(
                        AnnotationConfig(
                            "point_ondemand_layer_id",
                            "polyline_ondemand_layer_id"
                        )
                    )?.apply { lineCap = LineCap.ROUND }
                    // A routePoint is read as longitude then latitude: [24.9, 60.2] gives lng 24.9
                    // and lat 60.2. A one-element list uses its value for both, and events without
                    // a routePoint are dropped.
                    val markerPoints = events.mapNotNull { e -> e.routePoint }.map { p ->
                        Point.fromLngLat(
                            p.firstOrNull() ?: 0.0,
                            p.lastOrNull() ?: 0.0,
                        )
                    }
                    markerPoints.forEach { pt ->
                        val icon = ContextDrawables.getDrawable(ctx, R.drawable.marker_default)
                            ?.let { ContextDrawables.toBitmap(it) }
                        val options = PointAnnotationOptions().withPoint(pt)
                        if (icon != null) {
                            options.withIconImage(icon)
                        }
                        pm?.create(options)
                    }
                    val callback: (DirectionsRoute) -> Unit = { route ->
                        val coords = LineString.fromPolyline(route.geometry() ?: "", Constants.PRECISION_6)
                            .coordinates()
                        lm?.create(
                            PolylineAnnotationOptions()
                                .withPoints(coords)
                                .withLineColor(Color.BLUE)
                                .withLineWidth(5.0)
                        )
                    }
                    // The callback is set before the request is made, so it is in place before
                    // getRoute is handed owner.mapOptions.
                    owner.mapOptions.onRouteReady = callback
                    if (markerPoints.isNotEmpty()) {
                        // The cast fails if the lifecycle owner is not a NavigationSessionState,
                        // and a null navigation skips the request without any error.
                        val mapboxContext =
                            (CarAppLifecycle.navigationOwner.ownerLazy.value as NavigationSessionState)
                                .navigation
                        if (mapboxContext != null) {
                            // Every marker point becomes a waypoint in event order, on the walking
                            // profile with steps and a simplified overview.
                            val opts = RouteOptions.builder()
                                .coordinatesList(markerPoints)
                                .steps(true)
                                .waypointsPerRoute(true)
                                .overview(DirectionsCriteria.OVERVIEW_SIMPLIFIED)
                                .profile("walking")
                                .build()
                            mapboxContext.directions.routeApi.getRoute(opts, owner.mapOptions)
                        }
                    }
                    val padding = ctx.dpToPx(20f).toDouble()
                    // The camera fits the marker points even if no route was requested.
                    val cameraOptions = ps.value.mapView?.getMapboxMap()?.cameraForCoordinates(
                        markerPoints,
                        EdgeInsets(padding, padding, padding, padding)
                    )
                    if (cameraOptions != null) {
                        ps.value.mapView?.getMapboxMap()?.flyTo(
                            cameraOptions,
                            MapAnimationOptions.mapAnimationOptions {
                                animatorListener(CameraAnimatorListener(owner, 0))
                            }
                        )
                    }
                }
                // Variant loading is launched rather than awaited, so load returns before the
                // plans arrive.
                owner.viewModelScope.launch { VariantsLoader(owner).load() }
            }

            is Failure -> {
                owner.progressState.value = owner.progressState.value.copy(isErrorBottomSheetOpened = true)
            }
        }
    }
}
