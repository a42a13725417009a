// Stand-in for the annotation plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.annotation, not
// served here). Annotations are kept in memory by their managers and drawn by the MapView stand-in
// where the camera puts them; a manager configured below another manager's layer is drawn beneath
// it. Taps and drags reach the annotation under the finger.
package com.mapbox.maps.plugin.annotation

import android.graphics.Canvas
import com.mapbox.geojson.Geometry
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

abstract class Annotation<T : Geometry>(val id: Long, var geometry: T) {
    var isDraggable: Boolean = false
    var isSelected: Boolean = false
}

data class AnnotationConfig(
    val belowLayerId: String? = null,
    val layerId: String? = null,
    val sourceId: String? = null,
)

/** The base of every annotation manager: the annotations of one layer, in creation order. */
abstract class AnnotationManager<G : Geometry, T : Annotation<G>, O>(
    val mapView: MapView,
    val annotationConfig: AnnotationConfig?,
) {
    private val list = mutableListOf<T>()
    private var nextId = 0L

    /** A copy of the annotations, in creation order. */
    val annotations: List<T>
        get() = list.toList()

    protected abstract fun make(id: Long, options: O): T

    fun create(option: O): T {
        val annotation = make(nextId++, option)
        list.add(annotation)
        mapView.invalidate()
        return annotation
    }

    fun create(options: List<O>): List<T> = options.map { create(it) }

    /** Redraws an annotation after its fields were changed; an unknown one is ignored. */
    fun update(annotation: T) {
        if (list.contains(annotation)) mapView.invalidate()
    }

    fun update(annotations: List<T>) = annotations.forEach { update(it) }

    fun delete(annotation: T) {
        list.remove(annotation)
        mapView.invalidate()
    }

    fun delete(annotations: List<T>) = annotations.forEach { delete(it) }

    fun deleteAll() {
        list.clear()
        mapView.invalidate()
    }

    abstract fun draw(canvas: Canvas, map: MapboxMap, annotation: T)

    /** True when the annotation is drawn under the pixel (x, y). */
    abstract fun hits(annotation: T, x: Float, y: Float, map: MapboxMap): Boolean

    /** Gives the tap to the click listeners of the annotation; true when one took it. */
    open fun onClick(annotation: T): Boolean = false

    open fun onDragStart(annotation: T, x: Float, y: Float, map: MapboxMap): Boolean = false
    open fun onDrag(x: Float, y: Float, map: MapboxMap) {}
    open fun onDragEnd() {}

    internal fun drawAll(canvas: Canvas, map: MapboxMap) = list.toList().forEach { draw(canvas, map, it) }

    internal fun tap(x: Float, y: Float, map: MapboxMap): Boolean =
        list.asReversed().firstOrNull { hits(it, x, y, map) }?.let { onClick(it) } ?: false

    internal fun dragStart(x: Float, y: Float, map: MapboxMap): Boolean =
        list.asReversed().firstOrNull { it.isDraggable && hits(it, x, y, map) }?.let { onDragStart(it, x, y, map) } ?: false
}

/** The annotation managers of one map view; draws them as one layer of the view. */
class AnnotationPlugin(val mapView: MapView) : MapView.Layer {
    private val managers = mutableListOf<AnnotationManager<*, *, *>>()
    private var dragging: AnnotationManager<*, *, *>? = null

    init {
        mapView.addLayer(this)
    }

    /** Adds a manager; one configured below an existing manager's layer goes beneath it. */
    fun <M : AnnotationManager<*, *, *>> register(manager: M): M {
        val below = manager.annotationConfig?.belowLayerId
        val index = managers.indexOfFirst { below != null && it.annotationConfig?.layerId == below }
        if (index >= 0) managers.add(index, manager) else managers.add(manager)
        mapView.invalidate()
        return manager
    }

    override fun draw(canvas: Canvas, map: MapboxMap) = managers.toList().forEach { it.drawAll(canvas, map) }

    override fun onTap(x: Float, y: Float, map: MapboxMap): Boolean =
        managers.asReversed().any { it.tap(x, y, map) }

    override fun onDragStart(x: Float, y: Float, map: MapboxMap): Boolean {
        dragging = managers.asReversed().firstOrNull { it.dragStart(x, y, map) }
        return dragging != null
    }

    override fun onDrag(x: Float, y: Float, map: MapboxMap) {
        dragging?.onDrag(x, y, map)
    }

    override fun onDragEnd(map: MapboxMap) {
        dragging?.onDragEnd()
        dragging = null
    }
}

val MapView.annotations: AnnotationPlugin
    get() = plugin("annotations") { AnnotationPlugin(this) }
