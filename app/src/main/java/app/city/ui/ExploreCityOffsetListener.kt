/*
 * Tints the toolbar navigation icon white while the app bar is fully expanded over a city with a
 * preview, and onSurface otherwise.
 */
package app.city.ui

import app.event.coroutines.tintNavigationIcon
import com.google.android.material.appbar.AppBarLayout
import com.nordator.app.R
import com.nordator.app.network.data.store.response.CityFullResponse
import com.nordator.app.presentation.screens.city.ExploreCityFragment

class ExploreCityOffsetListener(
    private val city: CityFullResponse,
    private val fragment: ExploreCityFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offset 0 means fully expanded; any scroll, such as -5, gives onSurface.
        val color = if (verticalOffset == 0 && city.hasPreview) {
            R.color.white
        } else {
            R.color.onSurface
        }
        fragment.binding.toolbar.tintNavigationIcon(color)
    }

}
