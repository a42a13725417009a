// Stand-in for the point annotations of the Mapbox Maps SDK's annotation plugin (not served here):
// markers with an icon bitmap (or a plain dot), kept and drawn by the plugin stand-in; taps go to
// the click listeners and drags of draggable markers to the drag listeners.
@file:JvmName("PointAnnotationManagerKt")
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation(id: Long, point: Point) : Annotation<Point>(id, point) {
    var point: Point
        get() = geometry
        set(value) {
            geometry = value
        }
    var iconImageBitmap: Bitmap? = null
    var iconImage: String? = null
    var iconSize: Double? = null
    /** Offset of the icon in pixels, [x, y]. */
    var iconOffset: List<Double>? = null
    var textField: String? = null
}

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set
    var iconImage: String? = null
        private set
    var iconSize: Double? = null
        private set
    var iconOffset: List<Double>? = null
        private set
    var textField: String? = null
        private set
    var draggable: Boolean = false
        private set

    fun withPoint(point: Point) = apply { this.point = point }
    fun withGeometry(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { this.iconImageBitmap = bitmap }
    fun withIconImage(name: String) = apply { this.iconImage = name }
    fun withIconSize(size: Double) = apply { this.iconSize = size }
    fun withIconOffset(offset: List<Double>) = apply { this.iconOffset = offset }
    fun withTextField(text: String) = apply { this.textField = text }
    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }

    internal fun build(id: Long): PointAnnotation {
        val p = point ?: throw IllegalArgumentException("point is required to create a PointAnnotation")
        return PointAnnotation(id, p).also {
            it.iconImageBitmap = iconImageBitmap
            it.iconImage = iconImage
            it.iconSize = iconSize
            it.iconOffset = iconOffset
            it.textField = textField
            it.isDraggable = draggable
        }
    }
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

interface OnPointAnnotationDragListener {
    fun onAnnotationDragStarted(annotation: Annotation<*>)
    fun onAnnotationDrag(annotation: Annotation<*>)
    fun onAnnotationDragFinished(annotation: Annotation<*>)
}

class PointAnnotationManager(mapView: MapView, annotationConfig: AnnotationConfig?) :
    AnnotationManager<Point, PointAnnotation, PointAnnotationOptions>(mapView, annotationConfig) {
    private val clickListeners = mutableListOf<OnPointAnnotationClickListener>()
    private val dragListeners = mutableListOf<OnPointAnnotationDragListener>()
    private var dragged: PointAnnotation? = null
    private val density = mapView.resources.displayMetrics.density
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3B, 0x5B, 0xDB) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 12f * density }

    fun addClickListener(listener: OnPointAnnotationClickListener) = clickListeners.add(listener)
    fun addDragListener(listener: OnPointAnnotationDragListener) = dragListeners.add(listener)
    fun removeDragListener(listener: OnPointAnnotationDragListener) = dragListeners.remove(listener)

    override fun make(id: Long, options: PointAnnotationOptions) = options.build(id)

    /** The icon's box on screen: centred on the point, moved by the offset. */
    private fun box(annotation: PointAnnotation, map: MapboxMap): FloatArray {
        val px = map.pixelForCoordinate(annotation.point)
        val scale = (annotation.iconSize ?: 1.0).toFloat()
        val bitmap = annotation.iconImageBitmap
        val w = (bitmap?.width?.toFloat() ?: 12f * density) * scale
        val h = (bitmap?.height?.toFloat() ?: 12f * density) * scale
        val ox = (annotation.iconOffset?.getOrNull(0) ?: 0.0).toFloat() * scale
        val oy = (annotation.iconOffset?.getOrNull(1) ?: 0.0).toFloat() * scale
        val left = px.x.toFloat() - w / 2 + ox
        val top = px.y.toFloat() - h / 2 + oy
        return floatArrayOf(left, top, left + w, top + h)
    }

    override fun draw(canvas: Canvas, map: MapboxMap, annotation: PointAnnotation) {
        val b = box(annotation, map)
        val bitmap = annotation.iconImageBitmap
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, android.graphics.RectF(b[0], b[1], b[2], b[3]), null)
        } else {
            canvas.drawCircle((b[0] + b[2]) / 2, (b[1] + b[3]) / 2, (b[2] - b[0]) / 2, dotPaint)
        }
        annotation.textField?.let { canvas.drawText(it, b[2] + 2 * density, (b[1] + b[3]) / 2, textPaint) }
    }

    override fun hits(annotation: PointAnnotation, x: Float, y: Float, map: MapboxMap): Boolean {
        val b = box(annotation, map)
        val slop = 8f * density
        return x >= b[0] - slop && x <= b[2] + slop && y >= b[1] - slop && y <= b[3] + slop
    }

    override fun onClick(annotation: PointAnnotation): Boolean =
        clickListeners.toList().any { it.onAnnotationClick(annotation) }

    override fun onDragStart(annotation: PointAnnotation, x: Float, y: Float, map: MapboxMap): Boolean {
        dragged = annotation
        dragListeners.toList().forEach { it.onAnnotationDragStarted(annotation) }
        return true
    }

    override fun onDrag(x: Float, y: Float, map: MapboxMap) {
        val annotation = dragged ?: return
        annotation.point = map.coordinateForPixel(ScreenCoordinate(x.toDouble(), y.toDouble()))
        mapView.invalidate()
        dragListeners.toList().forEach { it.onAnnotationDrag(annotation) }
    }

    override fun onDragEnd() {
        val annotation = dragged ?: return
        dragged = null
        dragListeners.toList().forEach { it.onAnnotationDragFinished(annotation) }
    }
}

fun AnnotationPlugin.createPointAnnotationManager(annotationConfig: AnnotationConfig? = null): PointAnnotationManager =
    register(PointAnnotationManager(mapView, annotationConfig))
