/*
 * Carries the inputs for one screenshot: the target, the bitmap and canvas to draw into, the SDK
 * level and optional Flutter, map and web view data. The weak references let those views be
 * collected meanwhile.
 */
package screenshot

import android.graphics.Bitmap
import android.graphics.Canvas

import app.dropdown.OffsetTable

import capture.ScreenshotTarget

import com.google.android.gms.maps.GoogleMap

import java.lang.ref.WeakReference

data class LegacyScreenshotConfig(
    val config: ScreenshotTarget?,
    val bitmap: Bitmap,
    val canvas: Canvas,
    val flutterConfig: OffsetTable?,
    val googleMap: GoogleMap?,
    val sdkInt: Int,
    val isAltScreenshotForWebView: Boolean = true,
    val webView: WeakReference<*>?,
    val isFlutter: Boolean,
    val googleMapView: WeakReference<*>?,
    val mapBitmap: Bitmap?
)
