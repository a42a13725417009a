/*
 * Lets the explore fragment load data only while the app bar is fully expanded, that is, while its
 * vertical offset is exactly zero.
 */
package app.explore.callbacks

import com.google.android.material.appbar.AppBarLayout
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment

class AppBarOffsetListener(val fragment: HomeExploreFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.shouldLoadData = verticalOffset == 0
    }
}
