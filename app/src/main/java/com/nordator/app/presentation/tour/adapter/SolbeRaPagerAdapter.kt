/*
 * Pages a ViewPager2 with fragments and takes its page count from pageIds, which must be assigned
 * before the pager asks for its size. Each position picks a map, an image carousel or a quiz
 * fragment.
 */
package com.nordator.app.presentation.tour.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.ui.ImageCarouselFragment
import app.feed.ui.MapPagerFragment
import app.feed.ui.QuizFragment

class SolbeRaPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    lateinit var pageIds: ArrayList<Int>

    /**
     * Position 0 gives the map and position 1 the carousel only when that number is itself in
     * pageIds, and every other case gives a quiz. So pageIds [0, 1, 2] yields map, carousel, quiz,
     * while [3, 4] yields two quizzes.
     */
    override fun createFragment(position: Int) = when {
        pageIds.contains(position) && position == 0 -> MapPagerFragment()
        pageIds.contains(position) && position == 1 -> ImageCarouselFragment()
        else -> QuizFragment()
    }

    override fun getItemCount() = pageIds.size
}
