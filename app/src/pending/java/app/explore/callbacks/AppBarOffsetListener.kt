package app.explore.callbacks

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.j_2
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment

class AppBarOffsetListener(val fragment: HomeExploreFragment) : j_2 {
    override fun a(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Data loads only while the app bar is fully expanded (offset 0); any scroll-away disables
        // it.
        fragment.shouldLoadData = verticalOffset == 0
    }
}
