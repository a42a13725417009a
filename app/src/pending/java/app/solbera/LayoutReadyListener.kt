package app.solbera

import android.view.ViewTreeObserver
import app.event.coroutines.UiUtilsKt
import app.feed.ui.MapPagerFragment
import app.map2.MapFragment2
import app.popup.MenuPopupHelper
import app.popup.PopupDialogHelper
import app.util.ListUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import coordinator.ChildLayoutParams
import insets.InsetsUtils

class LayoutReadyListener(val target: Any?, val mode: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Each mode finishes setup once layout has sizes; modes 0 and the default unregister
     * themselves, while popup modes 1 and 2 stay registered and react on every layout pass.
     */
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                val activity = target as SolbeRaActivity
                // The bottom sheet is attached to controlsLayout only here, so every later
                // sheetBehavior call depends on this step running first.
                activity.sheetBehavior =
                    BottomSheetBehavior.l(activity.binding.controlsLayout)
                activity.binding.pager.layoutParams =
                    ChildLayoutParams(-1, -1)
                val behavior =
                    activity.sheetBehavior
                behavior?.v(activity.sheetPeekHeight())
                val behavior2 =
                    activity.sheetBehavior
                behavior2?.t(activity.sheetHalfExpandedRatio())
                val behavior3 =
                    activity.sheetBehavior
                // 100 dp converted to pixels; at density 3.0 this is 300 px.
                behavior3?.r((100 * activity.resources.displayMetrics.density).toInt())
                val behavior4 =
                    activity.sheetBehavior
                behavior4?.s(false)
                val behavior5 =
                    activity.sheetBehavior
                if (behavior5 != null) {
                    // Caps the sheet at the full display height in pixels.
                    behavior5.l = activity.resources.displayMetrics.heightPixels
                }
                val behavior6 =
                    activity.sheetBehavior
                behavior6?.e(TourSheetCallback(activity, 0))
                val behavior7 =
                    activity.sheetBehavior
                behavior7?.w(6)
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
                // contentLayout must already be measured, which is why this runs in a global
                // layout callback rather than earlier.
                val cardHeight =
                    activity.binding.contentLayout.measuredHeight.toFloat()
                val view = activity.binding.root
                val windowInsets =
                    InsetsUtils.getRootWindowInsets(view)
                val extra = if (windowInsets != null) {
                    // Bottom inset added to the card height when the root has window insets,
                    // otherwise 0.
                    windowInsets.impl.getInsets(519)?.bottom ?: 0
                } else 0
                val navigator =
                    activity.supportFragmentManager.fragments
                        .firstOrNull { it is MapPagerFragment } as? MapPagerFragment
                if (navigator != null) {
                    val margin = cardHeight + extra
                    // Any exception while reaching the map fragment is swallowed, leaving the map
                    // margin unchanged.
                    try {
                        val fragmentStack =
                            navigator.childFragmentManager.fragments
                        val cardView =
                            ListUtils.firstItem(fragmentStack)
                                as? MapFragment2
                        cardView?.setBottomMargins(margin)
                    } catch (e: Exception) {
                        // no-op
                    }
                }
                activity.updateSheetState(true)
                // Removed after the first pass so the sheet and listeners are not rebuilt on each
                // layout.
                activity.binding.headerLayout.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }

            1 -> {
                val popup = target as MenuPopupHelper
                if (popup.isShowing()) {
                    val items =
                        popup.items
                    // Popups still showing have their windows reshown only while the anchor view
                    // is visible; a hidden or missing anchor dismisses the popup.
                    if (!items.isEmpty() && !items[0].window.y) {
                        val accoutnSettingsItems =
                            popup.anchorView
                        if (accoutnSettingsItems != null && accoutnSettingsItems.isShown) {
                            for (item in items) {
                                item.window.show()
                            }
                        } else {
                            popup.dismiss()
                        }
                    }
                }
            }

            2 -> {
                val popup = target as PopupDialogHelper
                if (popup.isShowing()) {
                    val bsOnboardingPopup =
                        popup.popup
                    if (!bsOnboardingPopup.y) {
                        val settings =
                            popup.anchorView
                        if (settings != null && settings.isShown) {
                            bsOnboardingPopup.show()
                        } else {
                            popup.dismiss()
                        }
                    }
                }
            }

            else -> {
                val fragment = target as SearchOnboardingScreenFragment
                val behavior =
                    fragment.behavior
                val imageHeight = fragment.resources.displayMetrics.heightPixels
                val context = fragment.requireContext()
                val statusBarHeight = UiUtilsKt.getStatusBarHeight(context)
                val behaviorHeight =
                    statusBarHeight + imageHeight
                val imageBodyLayout =
                    fragment.binding
                // Peek height is screen height plus status bar minus the measured image height;
                // topOffset adds 30 dp when the fragment is attached, else 0.
                val peekHeight = behaviorHeight - imageBodyLayout.image.measuredHeight
                val activity = fragment.activity
                val topOffset = if (activity != null) {
                    (30 * activity.resources.displayMetrics.density).toInt()
                } else null
                behavior.v(peekHeight + (topOffset ?: 0))
                val behavior2 =
                    fragment.behavior
                val layoutBody = fragment.resources.displayMetrics.heightPixels
                val activity2 = fragment.activity
                val bottomOffset = if (activity2 != null) {
                    (200 * activity2.resources.displayMetrics.density).toInt()
                } else null
                // Maximum height leaves 200 dp free at the bottom, or the full screen height if no
                // activity is attached.
                behavior2.l = layoutBody - (bottomOffset ?: 0)
                SearchOnboardingScreenFragment.applyTopMargin(
                    fragment,
                    SearchOnboardingScreenFragment.computeMarginOffset(fragment, 0.0f)
                )
                val behavior3 =
                    fragment.behavior
                behavior3.w(4)
                val behavior4 =
                    fragment.behavior
                behavior4.e(TourSheetCallback(fragment, 4))
                val minFingerAndArea =
                    fragment.binding
                minFingerAndArea.image.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        }
    }
}
