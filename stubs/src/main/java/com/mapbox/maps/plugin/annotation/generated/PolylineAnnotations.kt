// Stand-in for the polyline annotations of the Mapbox Maps SDK's annotation plugin (not served
// here): lines kept and drawn by the plugin stand-in with their colour and width and the manager's
// cap and dash pattern; taps near a line go to the click listeners.
@file:JvmName("PolylineAnnotationManagerKt")
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

internal fun parseColor(color: String?): Int? = color?.let {
    try {
        Color.parseColor(it)
    } catch (e: IllegalArgumentException) {
        null
    }
}

class PolylineAnnotation(id: Long, line: LineString) : Annotation<LineString>(id, line) {
    var points: List<Point>
        get() = geometry.coordinates()
        set(value) {
            geometry = LineString.fromLngLats(value)
        }
    var lineColorInt: Int? = null
    var lineColorString: String?
        get() = lineColorInt?.let { String.format("#%06X", 0xFFFFFF and it) }
        set(value) {
            lineColorInt = parseColor(value)
        }
    var lineWidth: Double? = null
    var lineOpacity: Double? = null
}

class PolylineAnnotationOptions {
    var points: List<Point>? = null
        private set
    var lineColorInt: Int? = null
        private set
    var lineWidth: Double? = null
    var lineOpacity: Double? = null
        private set

    fun withPoints(points: List<Point>) = apply { this.points = points }
    fun withGeometry(line: LineString) = apply { this.points = line.coordinates() }
    fun withLineColor(color: Int) = apply { this.lineColorInt = color }
    fun withLineColor(color: String) = apply { this.lineColorInt = parseColor(color) }
    fun withLineWidth(width: Double) = apply { this.lineWidth = width }
    fun withLineOpacity(opacity: Double) = apply { this.lineOpacity = opacity }

    internal fun build(id: Long): PolylineAnnotation {
        val p = points ?: throw IllegalArgumentException("points are required to create a PolylineAnnotation")
        return PolylineAnnotation(id, LineString.fromLngLats(p)).also {
            it.lineColorInt = lineColorInt
            it.lineWidth = lineWidth
            it.lineOpacity = lineOpacity
        }
    }
}

fun interface OnPolylineAnnotationClickListener {
    fun onAnnotationClick(annotation: PolylineAnnotation): Boolean
}

class PolylineAnnotationManager(mapView: MapView, annotationConfig: AnnotationConfig?) :
    AnnotationManager<LineString, PolylineAnnotation, PolylineAnnotationOptions>(mapView, annotationConfig) {
    private val clickListeners = mutableListOf<OnPolylineAnnotationClickListener>()
    private val density = mapView.resources.displayMetrics.density

    var lineCap: LineCap? = null
        set(value) {
            field = value
            mapView.invalidate()
        }

    /** Dash and gap lengths, in line widths. */
    var lineDasharray: List<Double>? = null
        set(value) {
            field = value
            mapView.invalidate()
        }

    fun addClickListener(listener: OnPolylineAnnotationClickListener) = clickListeners.add(listener)

    override fun make(id: Long, options: PolylineAnnotationOptions) = options.build(id)

    private fun widthPx(annotation: PolylineAnnotation) = ((annotation.lineWidth ?: 1.0) * density).toFloat()

    override fun draw(canvas: Canvas, map: MapboxMap, annotation: PolylineAnnotation) {
        val points = annotation.points
        if (points.size < 2) return
        val width = widthPx(annotation)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = width
            color = annotation.lineColorInt ?: Color.BLACK
            alpha = ((annotation.lineOpacity ?: 1.0) * 255).toInt().coerceIn(0, 255)
            strokeCap = when (lineCap) {
                LineCap.ROUND -> Paint.Cap.ROUND
                LineCap.SQUARE -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            }
            lineDasharray?.takeIf { it.size >= 2 }?.let { dash ->
                pathEffect = DashPathEffect(dash.map { (it * width).toFloat().coerceAtLeast(0.1f) }.toFloatArray(), 0f)
            }
        }
        val path = Path()
        points.forEachIndexed { i, p ->
            val px = map.pixelForCoordinate(p)
            if (i == 0) path.moveTo(px.x.toFloat(), px.y.toFloat()) else path.lineTo(px.x.toFloat(), px.y.toFloat())
        }
        canvas.drawPath(path, paint)
    }

    override fun hits(annotation: PolylineAnnotation, x: Float, y: Float, map: MapboxMap): Boolean {
        val reach = maxOf(widthPx(annotation), 12f * density)
        val px = annotation.points.map { map.pixelForCoordinate(it) }
        return px.zipWithNext().any { (a, b) ->
            segmentDistance(x.toDouble(), y.toDouble(), a.x, a.y, b.x, b.y) <= reach
        }
    }

    override fun onClick(annotation: PolylineAnnotation): Boolean =
        clickListeners.toList().any { it.onAnnotationClick(annotation) }
}

internal fun segmentDistance(px: Double, py: Double, ax: Double, ay: Double, bx: Double, by: Double): Double {
    val dx = bx - ax
    val dy = by - ay
    val lengthSquared = dx * dx + dy * dy
    val t = if (lengthSquared == 0.0) 0.0 else (((px - ax) * dx + (py - ay) * dy) / lengthSquared).coerceIn(0.0, 1.0)
    return Math.hypot(px - (ax + t * dx), py - (ay + t * dy))
}

fun AnnotationPlugin.createPolylineAnnotationManager(annotationConfig: AnnotationConfig? = null): PolylineAnnotationManager =
    register(PolylineAnnotationManager(mapView, annotationConfig))
