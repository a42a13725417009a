// Stand-in for the compass plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.compass, not
// served here): a small view showing the map's bearing; a click turns the map back to north.
@file:JvmName("CompassUtils")
package com.mapbox.maps.plugin.compass

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import kotlin.math.roundToInt

class CompassViewImpl(context: Context) : View(context) {
    var bearing: Double = 0.0
        set(value) {
            field = value
            invalidate()
        }
    internal var onReset: (() -> Unit)? = null
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED; textSize = 12f * density }

    init {
        setOnClickListener { c(this, it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension((32 * density).roundToInt(), (32 * density).roundToInt())

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.rotate(-bearing.toFloat(), width / 2f, height / 2f)
        canvas.drawText("N", width / 2f - 4 * density, height / 2f + 4 * density, paint)
        canvas.restore()
    }

    companion object {
        /** The compass was clicked: the map turns back to north. */
        @JvmStatic
        fun c(compass: CompassViewImpl, view: View?) {
            compass.onReset?.invoke()
        }
    }
}

class CompassPlugin(private val mapView: MapView) {
    private val view = CompassViewImpl(mapView.context)

    init {
        view.onReset = { mapView.getMapboxMap().setCamera(CameraOptions.Builder().bearing(0.0).build()) }
        mapView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        mapView.getMapboxMap().addOnCameraChangeListener { view.bearing = mapView.getMapboxMap().cameraState.bearing }
    }

    var enabled: Boolean = true
        set(value) {
            field = value
            view.visibility = if (value) View.VISIBLE else View.GONE
        }
}

val MapView.compass: CompassPlugin
    get() = plugin("compass") { CompassPlugin(this) }
