package app.notification

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.PixelCopy
import app.adapter.ComponentAdapter
import app.diagnostics.CoroutineTrace
import app.integrations.ScreenshotJob
import app.payments.SurfaceViewRenderer
import app.setup.OccludedComposable
import app.setup.ServiceLocator
import kotlinx.coroutines.runBlocking

/**
 * Receives the PixelCopy result and composes the final screenshot onto the config canvas before
 * handing the output bitmap to the callback.
 */
class PixelCopyListener(
    val bitmap: Bitmap,
    val activityScreenshotConfig: PixelCopyScreenshotConfig,
    val screenshotJobMessage: ScreenshotJob,
    val drawer: ComponentAdapter
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        val config = activityScreenshotConfig
        val screenshotJob = screenshotJobMessage
        val drawer = drawer
        val outBitmap = config.bitmap

        // Zero is PixelCopy.SUCCESS; any other result skips all drawing, yet the callback still
        // fires with the untouched output bitmap.
        if (copyResult == 0 /*SUCCESS*/) {
            // Source and destination share the copied bitmap's size, so it is drawn unscaled at
            // the canvas origin.
            val src = Rect(0, 0, bitmap.width, bitmap.height)
            val dest = Rect(0, 0, bitmap.width, bitmap.height)

            // copy the contents from the PixelCopy bitmap into the target canvas
            config.canvas.apply {
                drawBitmap(bitmap, src, dest, null)
            }.also { canvas ->
                runBlocking {
                    // Convert the list of WeakReferences to a list of SurfaceView.
                    // It is possible that some SurfaceView objects are GC'ed by now, and they will be
                    // filtered out by mapNotNull.
                    val currentSurfaceViews = config.surfaceViewWeakReferenceList.mapNotNull {
                        it.get()
                    }
                    // Surface views are rendered after the base copy, so their content lies on top
                    // of it.
                    currentSurfaceViews.forEach {
                        SurfaceViewRenderer(3, it, canvas).render()
                    }
                }
            }.let { canvas ->
                drawer.drawActiveViews(config.context, canvas, config.sensitiveViewCoordinates)

                // mask the sensitive views
                if (config.sensitiveViewCoordinates.isNotEmpty()) {
                    // Sensitive regions are masked after the active views are drawn, so the solid
                    // boxes cover anything drawn beneath them.
                    val boxColor = Color.RED
                    val boxThickness = 3f

                    // Create a red fill paint
                    val stroke = Paint()
                    stroke.color = boxColor
                    stroke.strokeWidth = boxThickness
                    // FILL style makes the stroke width have no effect; the rectangles are painted
                    // solid.
                    stroke.style = Paint.Style.FILL

                    // Draw rectangles on the canvas
                    for (rect in config.sensitiveViewCoordinates) {
                        canvas.drawRect(rect, stroke)
                    }

                    CoroutineTrace.trace(screenshotJob)
                    config.sensitiveViewCoordinates.toString()
                }

                // get the coordinates of the occluded composables and mask them
                val coordinateSet: MutableList<RectF> = ArrayList<RectF>()

                val occludedComposables: MutableList<OccludedComposable> = ArrayList()
                val occludeListPrivacy: List<OccludedComposable> =
                    ServiceLocator.getInstance().settings.occludeComposableList

                // The settings list is copied into a fresh mutable list before it is passed to
                // obstructCompose.
                for (composable in occludeListPrivacy) {
                    occludedComposables.add(composable)
                }

                val platformViewPrivacy = ServiceLocator.getInstance().reporter
                // Retrieve and append the coordinates of the occluded composables.
                val _coordPlatformView: List<RectF> = platformViewPrivacy.obstructCompose(occludedComposables)
                coordinateSet.addAll(_coordPlatformView)

                // Draw rectangles on the canvas
                if (coordinateSet.isNotEmpty()) {

                    val paint = Paint()
                    paint.color = Color.RED
                    paint.strokeWidth = 3f
                    paint.style = Paint.Style.FILL

                    // Loop through each coordinate set
                    for (rect in coordinateSet) {
                        canvas.drawRect(rect, paint)
                    }

                    CoroutineTrace.trace(screenshotJob)
                    coordinateSet.toString()
                }
            }
        }

        // Runs on both success and failure, so the caller always gets a bitmap back.
        config.callback.onScreenshot(outBitmap)

    }
}
