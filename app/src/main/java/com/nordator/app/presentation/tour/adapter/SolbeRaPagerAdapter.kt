package com.nordator.app.presentation.tour.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment

class SolbeRaPagerAdapter(private val fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must be assigned before the adapter is attached, or getItemCount throws.
     */
    lateinit var pageIds: ArrayList<Int>

    // Stopgap while the pages are pending (README, part 10): created by class name.
    override fun createFragment(position: Int): Fragment = fragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, when {
        // Only positions 0 and 1 get special pages, and only when pageIds contains that position
        // value; every other position, or a missing id, gets a QuizFragment.
        pageIds.contains(position) && position == 0 -> "app.feed.ui.MapPagerFragment"
        pageIds.contains(position) && position == 1 -> "app.feed.ui.ImageCarouselFragment"
        else -> "app.feed.ui.QuizFragment"
    })

    override fun getItemCount() = pageIds.size
}
