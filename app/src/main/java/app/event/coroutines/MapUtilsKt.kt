/*
 * Configures Mapbox map views and their markers. It turns off the compass and every touch gesture
 * for a static map, hides the scale bar, and builds point annotations. Each annotation's icon is a
 * drawable resource rasterized to a 36 dp square bitmap.
 */
package app.event.coroutines

import android.content.Context
import android.graphics.Bitmap

import androidx.core.graphics.drawable.toBitmap
import app.payments.ContextDrawables
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar

/**
 * EdgeInsets takes top, left, bottom and right in that order, so these insets are -120 at top and
 * bottom and -200 at left and right.
 */
val defaultMapPadding = EdgeInsets(-120.0, -200.0, -120.0, -200.0)

fun MapView.disableMapGestures() {
    compass.enabled = false
    gestures.pitchEnabled = false
    gestures.rotateEnabled = false
    gestures.scrollEnabled = false
    gestures.quickZoomEnabled = false
    gestures.pinchToZoomEnabled = false
    gestures.doubleTapToZoomInEnabled = false
    gestures.doubleTouchToZoomOutEnabled = false
}

/** A page's small map (the landmark page's): no scale bar over it. */
fun setupMap(mapView: MapView) {
    mapView.scalebar.enabled = false
}

fun createPointAnnotation(
    point: Point,
    bitmap: Bitmap
): PointAnnotationOptions {
    return PointAnnotationOptions()
        .withPoint(point)
        .withIconImage(bitmap)
}

/**
 * A drawable lookup that gives null makes the whole result null. On a density-2.0 screen, 36 dp
 * becomes a 72 × 72 px bitmap.
 */
fun drawableToBitmap(context: Context, drawableRes: Int): Bitmap? {
    return ContextDrawables.getDrawable(context, drawableRes)
        ?.toBitmap(dpToPx(context, 36f).toInt(), dpToPx(context, 36f).toInt())
}
