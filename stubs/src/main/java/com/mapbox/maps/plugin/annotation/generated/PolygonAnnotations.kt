// Stand-in for the polygon annotations of the Mapbox Maps SDK's annotation plugin (not served
// here): filled areas kept and drawn by the plugin stand-in with their fill colour, opacity and
// outline.
@file:JvmName("PolygonAnnotationManagerKt")
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolygonAnnotation(id: Long, polygon: Polygon) : Annotation<Polygon>(id, polygon) {
    var points: List<List<Point>>
        get() = geometry.coordinates()
        set(value) {
            geometry = Polygon.fromLngLats(value)
        }
    var fillColorInt: Int? = null
    var fillOpacity: Double? = null
    var fillOutlineColorInt: Int? = null
}

class PolygonAnnotationOptions {
    var points: List<List<Point>>? = null
        private set
    var fillColorInt: Int? = null
        private set
    var fillOpacity: Double? = null
        private set
    var fillOutlineColorInt: Int? = null
        private set

    fun withPoints(points: List<List<Point>>) = apply { this.points = points }
    fun withGeometry(polygon: Polygon) = apply { this.points = polygon.coordinates() }
    fun withFillColor(color: Int) = apply { this.fillColorInt = color }
    fun withFillColor(color: String) = apply { this.fillColorInt = parseColor(color) }
    fun withFillOpacity(opacity: Double) = apply { this.fillOpacity = opacity }
    fun withFillOutlineColor(color: Int) = apply { this.fillOutlineColorInt = color }
    fun withFillOutlineColor(color: String) = apply { this.fillOutlineColorInt = parseColor(color) }

    internal fun build(id: Long): PolygonAnnotation {
        val p = points ?: throw IllegalArgumentException("points are required to create a PolygonAnnotation")
        return PolygonAnnotation(id, Polygon.fromLngLats(p)).also {
            it.fillColorInt = fillColorInt
            it.fillOpacity = fillOpacity
            it.fillOutlineColorInt = fillOutlineColorInt
        }
    }
}

class PolygonAnnotationManager(mapView: MapView, annotationConfig: AnnotationConfig?) :
    AnnotationManager<Polygon, PolygonAnnotation, PolygonAnnotationOptions>(mapView, annotationConfig) {

    override fun make(id: Long, options: PolygonAnnotationOptions) = options.build(id)

    private fun path(annotation: PolygonAnnotation, map: MapboxMap): Path {
        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        annotation.points.forEach { ring ->
            ring.forEachIndexed { i, p ->
                val px = map.pixelForCoordinate(p)
                if (i == 0) path.moveTo(px.x.toFloat(), px.y.toFloat()) else path.lineTo(px.x.toFloat(), px.y.toFloat())
            }
            path.close()
        }
        return path
    }

    override fun draw(canvas: Canvas, map: MapboxMap, annotation: PolygonAnnotation) {
        val path = path(annotation, map)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = annotation.fillColorInt ?: Color.BLACK
            alpha = ((annotation.fillOpacity ?: 1.0) * 255).toInt().coerceIn(0, 255)
        }
        canvas.drawPath(path, fill)
        annotation.fillOutlineColorInt?.let { outline ->
            canvas.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = outline })
        }
    }

    override fun hits(annotation: PolygonAnnotation, x: Float, y: Float, map: MapboxMap): Boolean {
        val bounds = android.graphics.RectF()
        path(annotation, map).computeBounds(bounds, true)
        return bounds.contains(x, y)
    }
}

fun AnnotationPlugin.createPolygonAnnotationManager(annotationConfig: AnnotationConfig? = null): PolygonAnnotationManager =
    register(PolygonAnnotationManager(mapView, annotationConfig))
