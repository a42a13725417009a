package ui.pager

import paging.PageItem

/**
 * Holds the pages of one adapter, which reuses any page no longer attached.
 */
class PageGroup(
    val pagerAdapter: PagerItemAdapter
) {
    /** All created pages */
    val pages = ArrayList<PageItem>()
}
