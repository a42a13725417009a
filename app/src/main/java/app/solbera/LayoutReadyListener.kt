/*
 * Finishes bottom sheet setup once a layout pass has measured the views, because the peek height,
 * margins and maximum heights below depend on measured sizes that read as zero before layout. Mode
 * 0 configures the tour activity's sheet, click targets and map margin, and any other mode
 * configures the onboarding fragment's sheet. Each branch removes the listener at its end, so the
 * setup runs once.
 */
package app.solbera

import android.view.ViewTreeObserver
import app.event.coroutines.getStatusBarHeight
import app.feed.ui.MapPagerFragment
import app.map2.MapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ChildLayoutParams
import androidx.core.view.ViewCompat as InsetsUtils

class LayoutReadyListener(val target: Any?, val mode: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Each mode finishes setup once layout has sizes; modes 0 and the default unregister
     * themselves, while popup modes 1 and 2 (LayoutReadyListenerPending, app/src/pending, README)
     * stay registered and react on every layout pass.
     */
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                val activity = target as SolbeRaActivity
                // The sheet must be assigned before the calls below, which all go through
                // activity.bottomSheet and are skipped by the safe calls if it is null.
                activity.bottomSheet =
                    BottomSheetBehavior.from(activity.binding.controlsLayout)
                // -1 by -1 means match parent in both directions.
                activity.binding.pager.layoutParams =
                    ChildLayoutParams(-1, -1)
                val behavior =
                    activity.bottomSheet
                behavior?.setPeekHeight(activity.footerHeight())
                val behavior2 =
                    activity.bottomSheet
                behavior2?.setHalfExpandedRatio(activity.measureContentRatio())
                val behavior3 =
                    activity.bottomSheet
                // This is 100 dp converted to pixels, for example 275 px at density 2.75.
                behavior3?.setExpandedOffset((100 * activity.resources.displayMetrics.density).toInt())
                val behavior4 =
                    activity.bottomSheet
                // fitToContents must be false for the half-expanded ratio and the expanded offset
                // set above to take effect.
                behavior4?.setFitToContents(false)
                val behavior5 =
                    activity.bottomSheet
                if (behavior5 != null) {
                    behavior5.maxHeight = activity.resources.displayMetrics.heightPixels
                }
                val behavior6 =
                    activity.bottomSheet
                behavior6?.addBottomSheetCallback(TourSheetCallback(activity, 0))
                val behavior7 =
                    activity.bottomSheet
                // 6 is BottomSheetBehavior's half-expanded state, so the sheet opens at the ratio
                // set above.
                behavior7?.setState(6)
                activity.binding.footerLayout.setOnClickListener(
                    SolbeRaClickListener(activity, 2)
                )
                activity.binding.priceView.setOnClickListener(
                    SolbeRaClickListener(activity, 3)
                )
                activity.binding.summaryCard.setOnClickListener(
                    SolbeRaClickListener(activity, 4)
                )
                activity.binding.miniPlayerControl.setOnClickListener(
                    SolbeRaClickListener(activity, 0)
                )
                val cardHeight =
                    activity.binding.contentLayout.measuredHeight.toFloat()
                val view = activity.binding.root
                val windowInsets =
                    InsetsUtils.getRootWindowInsets(view)
                // Takes the bottom inset for type mask 519, or 0 when the root has no insets yet.
                val extra = if (windowInsets != null) {
                    windowInsets.getInsets(519).bottom
                } else 0
                val navigator =
                    activity.supportFragmentManager.fragments
                        .firstOrNull { it is MapPagerFragment } as? MapPagerFragment
                if (navigator != null) {
                    // The map's bottom margin is the content height plus that inset, for example
                    // 600 + 48 = 648 px.
                    val margin = cardHeight + extra
                    // Only the first child of MapPagerFragment is tried, and any exception is
                    // swallowed so the rest of the setup still runs.
                    try {
                        val fragmentStack =
                            navigator.childFragmentManager.fragments
                        val cardView =
                            fragmentStack.firstOrNull()
                                as? MapFragment
                        cardView?.setBottomMargins(margin)
                    } catch (e: Exception) {
                        // no-op
                    }
                }
                activity.setSheetVisibility(true)
                // Removing the listener stops later layout passes from repeating the setup, which
                // would otherwise add another sheet callback and more click listeners each time.
                activity.binding.headerLayout.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }

            else -> {
                val fragment = target as SearchOnboardingScreenFragment
                val behavior =
                    fragment.behavior
                val imageHeight = fragment.resources.displayMetrics.heightPixels
                val context = fragment.requireContext()
                val statusBarHeight = context.getStatusBarHeight()
                // The peek height is the status bar plus the screen height, minus the image's
                // measured height, plus 30 dp. For example, 72 + 2400 - 1600 + 90 = 962 px at
                // density 3.
                val behaviorHeight =
                    statusBarHeight + imageHeight
                val imageBodyLayout =
                    fragment.binding!!
                val peekHeight = behaviorHeight - imageBodyLayout.image.measuredHeight
                val activity = fragment.activity
                // With no attached activity, the dp offsets here and below fall back to 0.
                val topOffset = if (activity != null) {
                    (30 * activity.resources.displayMetrics.density).toInt()
                } else null
                behavior.setPeekHeight(peekHeight + (topOffset ?: 0))
                val behavior2 =
                    fragment.behavior
                val layoutBody = fragment.resources.displayMetrics.heightPixels
                val activity2 = fragment.activity
                val bottomOffset = if (activity2 != null) {
                    (200 * activity2.resources.displayMetrics.density).toInt()
                } else null
                // The max height leaves 200 dp of the screen uncovered, for example 2400 - 600 =
                // 1800 px at density 3.
                behavior2.maxHeight = layoutBody - (bottomOffset ?: 0)
                SearchOnboardingScreenFragment.applyTopMargin(
                    fragment,
                    SearchOnboardingScreenFragment.computeMarginOffset(fragment, 0.0f)
                )
                val behavior3 =
                    fragment.behavior
                // 4 is the collapsed state, so the sheet starts at the peek height computed above.
                behavior3.setState(4)
                val behavior4 =
                    fragment.behavior
                behavior4.addBottomSheetCallback(TourSheetCallback(fragment, 4))
                val minFingerAndArea =
                    fragment.binding!!
                minFingerAndArea.image.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        }
    }
}
