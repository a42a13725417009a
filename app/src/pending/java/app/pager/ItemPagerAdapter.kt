/*
 * Pager adapter over the given pages that records the current primary position and holds a list of
 * cached items. The companion generates one view id when the class loads, and every instance
 * shares it.
 */
package app.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.adapters.BasePagerAdapter
import app.events.EventQueue
import app.items.CachedItem
import app.tabs.TabProvider

internal class ItemPagerAdapter(
    val context: Context,
    val pages: ArrayList<Any>,
    val tabProvider: TabProvider,
    val enabled: Boolean,
    val host: EventQueue
) : BasePagerAdapter() {

    /**
     * Starts at -1, so the first setPrimaryItem call, for example for position 0, counts as a
     * change.
     */
    var currentPosition = -1
    val cachedItems = ArrayList<CachedItem>()

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)

        // Repeated calls for the same position skip the update and the pass over cachedItems.
        if (position != currentPosition) {
            currentPosition = position
            cachedItems.forEach { item ->
                val itemPosition = item.position
            }
        }
    }

    companion object {
        @JvmField
        val containerViewId = View.generateViewId()
    }
}
