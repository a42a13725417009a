package app.route.refresh

import androidx.viewpager2.widget.ViewPager2
import com.nordator.app.presentation.newfeed.adapters.ImageCarouselAdapter
import kotlin.jvm.internal.Ref
import overlay.ImageOverlayView

/**
 * The image viewer's page listener: the counter shows the open picture's place among all urls,
 * the caption its carousel page's text, and the carousel turns to that page.
 */
class TileRegionCallback(
    private val counter: Ref.IntRef,
    private val adapter: ImageCarouselAdapter,
    private val viewer: ImageOverlayView,
    private val urls: List<String>,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        counter.element = position + 1
        viewer.counterView.text = "${counter.element}/${urls.size}"
        val page = adapter.currentList.indexOfFirst { it.images?.contains(urls[position]) == true }
        if (page < 0) return
        viewer.setText(adapter.currentList[page].text.orEmpty())
        adapter.listener.selectTab(page)
    }
}
