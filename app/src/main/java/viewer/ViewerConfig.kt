package viewer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import loader.ImageLoader

/** What the full-screen image viewer shows: the pictures, the overlay above them, the first page, who is told of page changes. */
class ViewerConfig(val images: List<String>, val imageLoader: ImageLoader) {
    var overlayView: View? = null
    var pageListener: ViewPager2.OnPageChangeCallback? = null
    var startPosition = 0
    /** Hides the status bar while the viewer is open. */
    var enabled = true
}
