/*
 * For each screenshot target whose view is a ViewGroup, resets the controller's registry and
 * uploads that view with a new ReportUploader built from the controller's config and registry. The
 * shared ReportUploader.inProgress flag is true only around each upload. Other targets are
 * skipped.
 */
package app.touch

import capture.ScreenshotTarget

import android.view.ViewGroup
import java.util.concurrent.CancellationException

class ChildViewRefresher(
    private val views: ArrayList<ScreenshotTarget>,
    private val controller: ReportUploader
) {

    suspend fun refresh() {
        views.forEach { view ->
            val root = view.view
            if (root is ViewGroup) {
                val registry = controller.registry
                ReportUploader.inProgress = true
                try {
                    registry.reset()
                    ReportUploader(controller.config, registry)
                        .upload(root)
                } catch (e: CancellationException) {
                    ReportUploader.inProgress = false
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ReportUploader.inProgress = false
            }
        }
    }
}
