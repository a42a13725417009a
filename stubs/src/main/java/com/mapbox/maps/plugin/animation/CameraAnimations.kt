// Stand-in for the camera animation plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.animation,
// not served here). No map is rendered, so a camera move is applied at once; the animator listener
// of the options is told that the move started and ended, and the zoom listeners get the new zoom.
@file:JvmName("CameraAnimationsUtils")
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

fun interface CameraAnimatorChangeListener<T> {
    fun onChanged(updatedValue: T)
}

class MapAnimationOptions private constructor(
    val duration: Long?,
    val startDelay: Long?,
    val animatorListener: Animator.AnimatorListener?,
) {
    class Builder {
        private var duration: Long? = null
        private var startDelay: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null

        fun duration(duration: Long) = apply { this.duration = duration }
        fun startDelay(startDelay: Long) = apply { this.startDelay = startDelay }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { this.animatorListener = listener }
        fun build() = MapAnimationOptions(duration, startDelay, animatorListener)
    }

    companion object {
        @JvmStatic
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

/** Moves one map's camera and tells the listeners; one per map. */
class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private val zoomListeners = mutableListOf<CameraAnimatorChangeListener<Double>>()

    fun addCameraZoomChangeListener(listener: CameraAnimatorChangeListener<Double>) {
        zoomListeners.add(listener)
    }

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
        move(cameraOptions, animationOptions)

    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
        move(cameraOptions, animationOptions)

    private fun move(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions?): Cancelable {
        val listener = animationOptions?.animatorListener
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(0L)
        listener?.onAnimationStart(animator)
        map.setCamera(cameraOptions)
        val zoom = map.cameraState.zoom
        zoomListeners.toList().forEach { it.onChanged(zoom) }
        listener?.onAnimationEnd(animator)
        return Cancelable { }
    }

    companion object {
        private val plugins = java.util.WeakHashMap<MapboxMap, CameraAnimationsPlugin>()

        @JvmStatic
        fun of(map: MapboxMap): CameraAnimationsPlugin = synchronized(plugins) {
            plugins.getOrPut(map) { CameraAnimationsPlugin(map) }
        }
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = CameraAnimationsPlugin.of(getMapboxMap())

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
    CameraAnimationsPlugin.of(this).flyTo(cameraOptions, animationOptions)

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
    CameraAnimationsPlugin.of(this).easeTo(cameraOptions, animationOptions)
