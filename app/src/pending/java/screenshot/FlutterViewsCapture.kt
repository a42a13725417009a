/*
 * Draws every Flutter surface view that is still reachable onto one shared canvas, in list order,
 * using a new SurfaceViewRenderer per view.
 */
package screenshot

import android.graphics.Canvas

import app.payments.SurfaceViewRenderer

import io.flutter.embedding.android.FlutterSurfaceView

import java.lang.ref.WeakReference
import java.util.ArrayList

class FlutterViewsCapture(
    private val views: ArrayList<WeakReference<FlutterSurfaceView>>,
    private val canvas: Canvas
) {

    suspend fun capture() {
        for (viewRef in views) {
            val view = viewRef.get()
            // A collected view is skipped without removing its reference.
            if (view != null) {
                val result = SurfaceViewRenderer(3, view, canvas)
                result.render()
            }
        }
    }
}
