/*
 * Supplies two ViewPager2 pages: a MapFragment given the DataSource at position 0, and a
 * TipCarouselFragment at position 1.
 */
package com.nordator.app.presentation.newfeed.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.adapter.DataSource
import app.map2.MapFragment
import app.map2.TipCarouselFragment

class MapPagePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val listener: DataSource
) : FragmentStateAdapter(fragmentManager, lifecycle){

    private val pageTypes = arrayListOf(0, 1)

    override fun getItemCount(): Int = pageTypes.size

    override fun createFragment(position: Int): Fragment {
        // pageTypes holds the values 0 and 1, so contains matches position against them. Any other
        // position falls back to a MapFragment with the DataSource, though getItemCount reports
        // only two pages.
        if (pageTypes.contains(position)){
            return when(position){
                0 -> MapFragment().apply {
                    this.dataService = listener
                }
                1 -> TipCarouselFragment()
                else -> MapFragment().apply {
                    this.dataService = listener
                }
            }
        }
        else {
            return MapFragment().apply {
                this.dataService = listener
            }
        }
    }
}
