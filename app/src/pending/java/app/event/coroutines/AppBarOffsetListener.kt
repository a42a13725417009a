/*
 * Switches the collapsing toolbar between a collapsed state with the title and an expanded state
 * with a blank title as the app bar scrolls. isShow holds the current state, so each branch runs
 * once per transition. On each switch, the optional activity gets its isSaved flag, options menu,
 * a posted DeferredActionRunnable and its navigation icon tint updated.
 */
package app.event.coroutines

import app.landmark.listeners.DeferredActionRunnable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.nordator.app.R
import com.nordator.app.presentation.screens.landmark.LandmarkActivity

class AppBarOffsetListener(
    private val appBarLayout: AppBarLayout,
    private val title: String,
    private val activity: LandmarkActivity?,
) : AppBarLayout.OnOffsetChangedListener {

    private var isShow = true
    /**
     * -1 marks the range as unread. It is read on the first callback and then cached.
     */
    private var scrollRange = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (scrollRange == -1)
            scrollRange = appBarLayout.totalScrollRange

        // Example: with a range of 300, offset -300 sums to 0 (fully collapsed), while offset -120
        // sums to 180 and takes the else branch.
        if (scrollRange + verticalOffset == 0) {
            if (isShow)
                return

            isShow = true
            this.appBarLayout.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = title

            activity?.let {
                it.isSaved = true
                it.invalidateOptionsMenu()
                it.binding.toolbar.post(DeferredActionRunnable(it, 0))
                it.binding.toolbar.tintNavigationIcon(R.color.phoxxedFrontTitle)
            }
        } else if (isShow) {
            if (!isShow)
                return

            isShow = false
            this.appBarLayout.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = " "

            activity?.let {
                it.isSaved = false
                it.invalidateOptionsMenu()
                it.binding.toolbar.post(DeferredActionRunnable(it, 1))
                it.binding.toolbar.tintNavigationIcon(R.color.phoxxedMid)
            }
        }
    }

}
