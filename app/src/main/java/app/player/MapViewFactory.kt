/*
 * Creates a MapView with scale bar, attribution and gestures off, localized labels and click
 * logging, flies the camera to the start point, then passes the view to onMapReady and returns it.
 */
package app.player

import android.content.Context
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.scalebar.scalebar
import app.event.coroutines.disableMapGestures

private class MapViewFactory(
    private val onMapReady: (Any?) -> Unit,
    private val startLocation: Point,
    private val hostContext: Context,
) : (Context) -> MapView {
    override fun invoke(ctx: Context): MapView {
        val mapView = MapView(ctx)
        mapView.scalebar.enabled = false
        mapView.attribution.enabled = false

        with(mapView) {
            disableMapGestures()
            with(mapboxMap) {
                getStyle(StyleLocalizer())
                // Kind 0 logs the click and lets it pass on; hostContext, not ctx, is the logging
                // context.
                addOnMapClickListener(MapClickListener(0, hostContext))
                val cameraOptions = CameraOptions.Builder()
                    .center(startLocation)
                    .zoom(13.0)
                    .build()

                // Animated rather than instant camera move to zoom 13 over startLocation.
                flyTo(cameraOptions)
            }
        }

        // Let the parent composable decide what to do when the map is ready
        onMapReady(mapView)

        return mapView
    }
}
