/*
 * Forwards a tab index to an ImageCarouselFragment's pager; the owner must be that fragment type,
 * or the cast throws.
 */
package navigation.lifecycle

import app.feed.ui.ImageCarouselFragment
import pages.PageSelectionListener

class CarPageSelector(val owner: Any) : PageSelectionListener {
    override fun selectTab(index: Int) {
        val fragment = owner as ImageCarouselFragment
        fragment.binding.pager.setCurrentItem(index)
    }
}
