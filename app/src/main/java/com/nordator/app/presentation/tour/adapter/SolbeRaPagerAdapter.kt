package com.nordator.app.presentation.tour.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import app.feed.ui.MapPagerFragment

class SolbeRaPagerAdapter(private val fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must be assigned before the adapter is attached, or getItemCount throws.
     */
    lateinit var pageIds: ArrayList<Int>

    override fun createFragment(position: Int): Fragment = when {
        // Only positions 0 and 1 get special pages, and only when pageIds contains that position
        // value; every other position, or a missing id, gets a QuizFragment.
        pageIds.contains(position) && position == 0 -> MapPagerFragment()
        // Stopgap while they are pending (README, part 10): created by class name.
        pageIds.contains(position) && position == 1 -> fragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, "app.feed.ui.ImageCarouselFragment")
        else -> fragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, "app.feed.ui.QuizFragment")
    }

    override fun getItemCount() = pageIds.size
}
