/*
 * Bundles the output bitmap and its canvas, the callback, sensitive-view rectangles, the activity
 * and surface views that PixelCopyListener draws onto and reports through.
 */
package app.notification

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.SurfaceView
import app.callback.ConfigAppIdPair
import java.lang.ref.WeakReference

/**
 * Surface views are held weakly, so entries can be cleared before the copy finishes.
 */
data class PixelCopyScreenshotConfig(
    val bitmap: Bitmap,
    val canvas: Canvas,
    val callback: ConfigAppIdPair,
    val sensitiveViewCoordinates: List<RectF>,
    val context: Activity,
    val surfaceViewWeakReferenceList: List<WeakReference<SurfaceView>>
)
