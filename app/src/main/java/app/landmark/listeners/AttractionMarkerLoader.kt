/*
 * Adds a map marker for one attraction once a map style finishes loading. The marker drawable
 * becomes a bitmap, which is wrapped in point annotation options at the given point and handed to
 * the supplied annotation manager.
 */
package app.landmark.listeners

import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.nordator.app.R
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import app.event.coroutines.createPointAnnotation
import app.event.coroutines.drawableToBitmap

class AttractionMarkerLoader(
    private val activity: LandmarkActivity,
    private val pointAnnotationManager: PointAnnotationManager,
    private val point: Point
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        // When drawableToBitmap gives null, no marker is created and nothing else happens.
        drawableToBitmap(
            activity.binding.root.context,
            R.drawable.ic_map_marker
        )?.let { bitmap ->
            val pointAnnotationOptions: PointAnnotationOptions = createPointAnnotation(
                point,
                bitmap
            )
            pointAnnotationManager.create(pointAnnotationOptions)
        }
    }
}
