package ui.pager

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.pager.ItemPagerAdapter
import paging.PageItem
import widget.DraggableView
import java.util.ConcurrentModificationException

/**
 * 页面适配器。
 * 所有页视图将作为子视图添加到[ViewPager]中
 */
abstract class PagerItemAdapter : PagerAdapter() {

    /** 页面组 */
    val pageGroups = SparseArray<PageGroup>()

    /** Page state saved during restoring */
    var savedStates = SparseArray<Parcelable>()

    /**
     * Only works when this adapter is an ItemPagerAdapter; the cast throws otherwise.
     */
    final override fun getCount() = (this as ItemPagerAdapter).pages.size

    final override fun isViewFromObject(view: View, any: Any):Boolean {
        val page = any as? PageItem
        return page != null && page.view === view
    }

    /**
     * POSITION_NONE makes the pager destroy and re-create every page on a data change, so every
     * page is rebound to current data.
     */
    final override fun getItemPosition(any: Any) = PagerAdapter.POSITION_NONE

    final override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // All pages share the group stored under key 0
        val pageGroup = pageGroups[0] ?: PageGroup(this).also { pageGroups.put(0, it) }
        // Reuse a detached page or create a new one
        val page = pageGroup.pages.firstOrNull { !it.attached }
                ?: run {
                    val adapter = pageGroup.pagerAdapter as ItemPagerAdapter
                    val draggable = DraggableView(adapter.context)
                    draggable.id = ItemPagerAdapter.pageViewId
                    draggable.isEnabled = adapter.pagesEnabled
                    draggable.setOnViewDragListener(io.sentry.cache.a_2(draggable, 28))
                    PageItem(draggable).also {
                        it.draggable = draggable
                        it.binder = adapter.binder
                        adapter.createdPages.add(it)
                    }
                }.also { pageGroup.pages.add(it) }
        // Marks the page as in use so later calls do not hand it out again until destroyItem
        // clears the flag.
        page.attached = true
        page.position = position

        val view = page.view
        container.addView(view)

        val data = (this as ItemPagerAdapter).pages[position]
        page.position = position
        page.binder?.bind(page.draggable, data)

        // Saved states are keyed by position, so a state saved at position 3 is restored into
        // whichever page now shows position 3.
        val state = savedStates[position]?.let {
            if (it is Bundle && it.containsKey(PAGE_STATE)) it.getSparseParcelableArray<Parcelable>(PAGE_STATE) else null
        }
        state?.let { view.restoreHierarchyState(it) }

        return page
    }

    final override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val page = item as? PageItem
        if (page != null) {
            container.removeView(page.view)
            page.attached = false
        }
    }

    final override fun saveState(): Parcelable? {
        // Save the states of all attached pages
        val attachedPages = ArrayList<PageItem>()
        val size = pageGroups.size()
        for (index in 0 until size) {
            // Fails fast if pageGroups changes size while being walked.
            if (size != pageGroups.size()) throw ConcurrentModificationException()
            pageGroups.valueAt(index).pages.filterTo(attachedPages) { it.attached }
        }
        // A newer state replaces the entry at the same position; detached pages keep their last
        // saved state.
        attachedPages.forEach { data ->
            savedStates.put(data.position, SparseArray<Parcelable>().also {
                data.view.saveHierarchyState(it)
            }.let {
                Bundle().apply { putSparseParcelableArray(PAGE_STATE, it) }
            })
        }
        return Bundle().apply { putSparseParcelableArray(PAGE_ARRAY, savedStates) }
    }

    final override fun restoreState(state: Parcelable?, classLoader: ClassLoader?) {
        (state as? Bundle)?.let {
            // The class loader must be set before the parcelables are read.
            it.classLoader = classLoader
            // A missing array leaves an empty map, so later lookups return null and nothing is
            // restored.
            savedStates = it.getSparseParcelableArray<Parcelable>(PAGE_ARRAY) ?: SparseArray()
        }
        super.restoreState(state, classLoader)
    }

    companion object {
        private const val PAGE_ARRAY = "b"
        private const val PAGE_STATE = "a"
    }
}
