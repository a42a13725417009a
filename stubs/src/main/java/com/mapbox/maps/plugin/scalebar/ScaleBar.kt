// Stand-in for the scale bar plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.scalebar, not
// served here): works out the metres per pixel at the camera's centre on each camera change; the
// ScaleBarImpl view shows a bar of 100 dp with its length in metres, at the plugin's gravity.
@file:JvmName("ScaleBarUtils")
package com.mapbox.maps.plugin.scalebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt

class ScaleBarImpl(context: Context) : View(context) {
    var metersPerPixel: Double = 0.0
        set(value) {
            field = value
            invalidate()
        }
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        strokeWidth = 2f * density
        textSize = 10f * density
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension((108 * density).roundToInt(), (24 * density).roundToInt())

    override fun onDraw(canvas: Canvas) {
        val barPx = 100f * density
        val y = height - 4f * density
        canvas.drawLine(4f * density, y, 4f * density + barPx, y, paint)
        val meters = metersPerPixel * barPx
        val label = if (meters >= 1000) "%.1f km".format(meters / 1000) else "${meters.roundToInt()} m"
        canvas.drawText(label, 4f * density, y - 4f * density, paint)
    }
}

class ScaleBarPluginImpl(private val mapView: MapView) : OnCameraChangeListener {
    private val view = ScaleBarImpl(mapView.context)

    init {
        mapView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        mapView.getMapboxMap().addOnCameraChangeListener(this)
        update()
    }

    var enabled: Boolean = true
        set(value) {
            field = value
            view.visibility = if (value) View.VISIBLE else View.GONE
        }

    var position: Int = Gravity.TOP or Gravity.START
        set(value) {
            field = value
            view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply { gravity = value }
        }

    /** Metres per pixel at the centre of the camera (Web Mercator, 512-pixel tiles). */
    val metersPerPixel: Double
        get() = view.metersPerPixel

    internal fun update() {
        val camera = mapView.getMapboxMap().cameraState
        view.metersPerPixel = cos(Math.toRadians(camera.center.latitude())) * 2 * PI * 6378137.0 /
            (512.0 * 2.0.pow(camera.zoom))
    }

    override fun onCameraChanged(eventData: CameraChangedEventData) = update()

    companion object {
        @JvmStatic
        fun a(plugin: ScaleBarPluginImpl, eventData: CameraChangedEventData) = plugin.onCameraChanged(eventData)
    }
}

val MapView.scalebar: ScaleBarPluginImpl
    get() = plugin("scalebar") { ScaleBarPluginImpl(this) }
