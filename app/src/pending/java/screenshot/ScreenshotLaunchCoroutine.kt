/*
 * Launches a coroutine in the caller's scope that draws the target's view into the configured
 * canvas. If the config holds a web view reference that is still live, the view's drawing cache
 * bitmap is copied onto the canvas. Otherwise the view draws itself straight into it. A trace call
 * is made in either branch and once more at the end.
 */
package screenshot

import tracing.CoroutineTrace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScreenshotLaunchCoroutine(
    private val config: LegacyScreenshotConfig,
    private val host: ScreenshotHost
) {

    fun CoroutineScope.launchScreenshot(): Job =
        this.launch(Dispatchers.Main) {

            val startTime = System.currentTimeMillis()
            val canvas = config.canvas
            val target = config.config
            val webView = config.webView

            if (webView != null && webView.get() != null) {
                CoroutineTrace.trace(this)
                // Use the drawing cache while a WebView is present
                if (target != null) {
                    target.view.apply {
                        // The cache is enabled only around the copy and disabled right after. With
                        // a null target this branch draws nothing.
                        isDrawingCacheEnabled = true
                        canvas.drawBitmap(drawingCache, 0f, 0f, null)
                        isDrawingCacheEnabled = false
                    }
                }
            } else {
                CoroutineTrace.trace(this)
                // Standard draw for non-WebView
                target?.view?.draw(canvas)
            }

            val endTime = System.currentTimeMillis()
            CoroutineTrace.trace(this)
        }
}
