/*
 * Reacts to bottom sheet moves for several owners, chosen by mode. Mode 0 drives the tour
 * activity's sheet. It records the settled state in viewModel.bottomSheetState while chipDone is
 * checked and pushes collapses back to half-expanded in the chipAll or firstEvent view. While
 * sliding, it fades chips and content, swaps content and footer around half of a latched
 * peekRatio, and lifts sortChips above the sheet. Modes 1 and 3 close a dialog, and the remaining
 * slide mode positions the onboarding fragment.
 */
package app.solbera

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import app.presentation.product.ProductBottomSheet

/**
 * Mode picks which owner target is and how state changes are handled; target must have the
 * matching type or the cast throws.
 * Case 2 (Material's own dismiss callback) stands unchanged in TourSheetCallbackPending
 * (app/src/pending, README) until the class it names is in the build.
 */
class TourSheetCallback(val target: Any, val mode: Int) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (mode) {
            0 -> {
                val activity = target as SolbeRaActivity

                // Expanding in the chipAll or firstEvent view clears the saved state, so the
                // collapsed checks in onSlide and in the chip listener stop matching.
                if ((activity.binding.chipAll.isChecked || activity.viewModel.tourState.firstEvent.value == true) && newState == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.viewModel.bottomSheetState = null
                }
                if (activity.binding.chipDone.isChecked && newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING && activity.viewModel.tourState.firstEvent.value != true) {
                    // Only settled states are stored; dragging and settling are transient and
                    // would overwrite the resting state.
                    activity.viewModel.bottomSheetState = newState
                }

                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // A drag that starts from a slide offset of exactly 1, meaning fully expanded,
                    // resets the scroll to the top.
                    if (activity.bottomSheet?.calculateSlideOffset() == 1f) {
                        activity.binding.scrollView.scrollY = 0
                    }
                }

                // Collapsing is not allowed in this view, so the sheet is sent back to
                // half-expanded.
                if ((activity.binding.chipAll.isChecked || activity.viewModel.tourState.firstEvent.value == true) && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity.bottomSheet?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }

            1 -> {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    val sheet = target as BottomSheetDialog
                    sheet.cancel()
                }
            }

            3 -> {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    val dialog = target as ProductBottomSheet
                    // The dismiss is skipped when the fragment is already being removed or is
                    // detached.
                    if (!dialog.isRemoving && !dialog.isDetached)
                        dialog.dismiss()
                }
            }

            else -> {}
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (mode) {
            0 -> {
                val activity = target as SolbeRaActivity
                // peekRatio is latched only once, from the first offset above 0.3 while it is
                // still 0. For example, 0.45 is stored, which gives a threshold of 0.225 at the
                // visibility check below.
                if (activity.viewModel.peekRatio == 0F && slideOffset > 0.3) {
                    activity.viewModel.peekRatio = slideOffset
                }
                if (!activity.viewModel.isPhotoMode && activity.binding.chipDone.isChecked && activity.viewModel.tourState.firstEvent.value != true) {
                    // In the done view outside photo mode, a saved collapsed state makes any slide
                    // put the sheet back to collapsed.
                    if (activity.viewModel.bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                        activity.bottomSheet?.state =
                            activity.viewModel.bottomSheetState
                                ?: BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                }

                if (activity.binding.chipDone.isChecked && activity.viewModel.tourState.firstEvent.value != true) {
                    // The crossfade finishes at one third of the range. At offset 0.1, sortChips
                    // gets alpha 0.7 and the content gets 0.3; from offset 1/3 onward the chips
                    // are at 0 or below.
                    activity.binding.sortChips.alpha = (1 - (3 * slideOffset))
                    activity.binding.contentLayout.alpha = (3 * slideOffset)
                } else activity.binding.contentLayout.alpha = 1f

                // Above half of peekRatio and not dragging, the content shows only when the scroll
                // is at the top; otherwise the footer replaces it. INVISIBLE keeps the content's
                // layout space.
                if ((slideOffset > activity.viewModel.peekRatio / 2) && activity.bottomSheet?.state != BottomSheetBehavior.STATE_DRAGGING) {
                    activity.binding.contentLayout.visibility =
                        if (activity.binding.scrollView.scrollY == 0) View.VISIBLE else View.INVISIBLE
                    activity.binding.footerLayout.visibility =
                        if (activity.binding.scrollView.scrollY != 0) View.VISIBLE else View.GONE
                } else if ((slideOffset < activity.viewModel.peekRatio / 2) && activity.binding.contentLayout.visibility == View.VISIBLE &&
                    activity.binding.chipDone.isChecked && activity.viewModel.tourState.firstEvent.value != true
                ) {
                    activity.binding.contentLayout.visibility = View.INVISIBLE
                    activity.binding.footerLayout.visibility = View.VISIBLE
                } else if (activity.binding.chipAll.isChecked || activity.viewModel.tourState.firstEvent.value == true) {
                    activity.binding.contentLayout.visibility = View.VISIBLE
                    activity.binding.footerLayout.visibility = View.GONE
                }

                // The margin is peekHeight times offset times 0.5, plus peekHeight, plus 16dp
                // truncated. For example, a peek of 200, an offset of 0.5 and a density of 2 give
                // 50 + 200 + 32 = 282. A null sheet leaves only the 16dp.
                val margin =
                    (((activity.bottomSheet?.peekHeight ?: 0) * slideOffset * 0.5 + (activity.bottomSheet?.peekHeight ?: 0)) + (16 * activity.resources.displayMetrics.density).toInt()).toInt()
                val params = activity.binding.sortChips.layoutParams as CoordinatorLayout.LayoutParams
                params.bottomMargin = margin
                activity.binding.sortChips.layoutParams = params
            }

            1, 2, 3 -> {}

            else -> {
                // Any mode outside 0 to 3 casts target to the onboarding fragment.
                val fragment = target as SearchOnboardingScreenFragment
                SearchOnboardingScreenFragment.applyTopMargin(fragment, SearchOnboardingScreenFragment.computeMarginOffset(fragment, slideOffset))
            }

        }
    }

}
