package app.solbera

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import app.feed.ui.MapPagerFragment
import app.map2.MapFragment

/**
 * One listener type serves several views; action selects the behavior, with 0, 2, 3 and 4 all
 * closing the page (the activity's collapseSheet) and any value above 4 focusing the selected place
 * (the current stop). Case 1 stands in SolbeRaClickListenerPending (app/src/pending, README).
 */
class SolbeRaClickListener(
    val activity: SolbeRaActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.collapseSheet()
            2 -> activity.collapseSheet()
            3 -> activity.collapseSheet()
            4 -> activity.collapseSheet()
            else -> activity.apply {
                val selectedPlace = viewModel.tourState.currentEvent.value

                if (selectedPlace != null) {
                    // Scrolls to the top before moving the map so the sheet shows the place from
                    // its start.
                    binding.scrollView.scrollY = 0
                    val fragments = supportFragmentManager.fragments
                    val pagerFragment = fragments.firstOrNull { it is MapPagerFragment }
                    val mapPager = pagerFragment as? MapPagerFragment
                    if (mapPager != null) {
                        try {
                            // Only the first child of the pager is tried as the map; any other
                            // fragment type makes the cast null and nothing moves.
                            val mapFragment =
                                mapPager.childFragmentManager.fragments.firstOrNull() as? MapFragment
                            mapFragment?.flyToEvent(selectedPlace)
                        } catch (e: Exception) {
                            // Errors while moving the map are ignored
                        }
                    }
                    // Runs even when no map fragment was found, so the sheet still opens to half
                    // height.
                    bottomSheet?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }
        }
    }

}
