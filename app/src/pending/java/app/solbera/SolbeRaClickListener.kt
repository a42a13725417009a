package app.solbera

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import app.bottomsheet2.PaymentStatusSheet
import app.feed.ui.MapPagerFragment
import app.map2.MapFragment2
import util.ListUtils

/**
 * One listener type serves several views; action selects the behavior, with 0, 2, 3 and 4 all
 * closing the page and any value above 4 focusing the selected place.
 */
class SolbeRaClickListener(
    val activity: SolbeRaActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.closePage()
            1 -> activity.apply {
                // Flips the stored audio flag; if it was null it stays null and the sheet gets no
                // "isSwitched" argument.
                viewModel.repo.isAudioOn.value = viewModel.repo.isAudioOn.value?.not()
                val isAudioOn = viewModel.repo.isAudioOn.value
                val audioDialog = PaymentStatusSheet()
                val bundle = Bundle()
                isAudioOn?.let { bundle.putBoolean("isSwitched", it) }
                audioDialog.arguments = bundle
                audioDialog.show(
                    supportFragmentManager,
                    "AutoplayDialogFragment"
                )
                // Logs the value after the toggle, so "is_enabled" reports the new state.
                AnalyticsTracker.logQuestification(
                    activity,
                    "tour_autoplay",
                    mapOf("is_enabled" to viewModel.repo.isAudioOn.value)
                )
                activity.trackClick("tour_autoplay_click")
            }
            2 -> activity.closePage()
            3 -> activity.closePage()
            4 -> activity.closePage()
            else -> activity.apply {
                val selectedPlace = viewModel.repo.selectedPlace.value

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
                                ListUtils.firstItem(mapPager.childFragmentManager.fragments) as? MapFragment2
                            mapFragment?.flyToEvent(selectedPlace)
                        } catch (e: Exception) {
                            // Errors while moving the map are ignored
                        }
                    }
                    // Runs even when no map fragment was found, so the sheet still opens to half
                    // height.
                    behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }
        }
    }

}
