/*
 * Adds finish and start marker annotations to a map once its style has loaded, drawing each marker
 * from a drawable turned into a bitmap with the map view's context.
 */
package app.text

import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.nordator.app.R
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter
import app.event.coroutines.createPointAnnotation
import app.event.coroutines.drawableToBitmap

/**
 * Map Style Listener.
 *
 * Runs inside Style.OnStyleLoaded callback to add start/finish point annotations.
 */
class MapStyleListener(
    private val holder: ProductAdapter.MapViewHolder,
    private val startPoint: Point?,
    private val annotationManager: PointAnnotationManager,
    private val finishPoint: Point?
) : Style.OnStyleLoaded {
    /**
     * The finish marker is created first, then the start marker.
     */
    override fun onStyleLoaded(style: Style) {
        // If the drawable yields no bitmap, this marker is left out.
        drawableToBitmap(holder.binding.map.context, R.drawable.gt9_ic_finish_marker)?.let { bitmap ->
            annotationManager.create(createPointAnnotation(finishPoint!!, bitmap))
        }
        // Without a start point, only the finish marker is placed.
        startPoint?.let { point ->
            drawableToBitmap(holder.binding.map.context, R.drawable.gt9_ic_start_map_marker)?.let {
                annotationManager.create(createPointAnnotation(point, it))
            }
        }
    }
}
