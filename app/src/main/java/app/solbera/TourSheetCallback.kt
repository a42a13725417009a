package app.solbera

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment
import app.presentation.product.ProductBottomSheet

/**
 * Mode picks which owner target is and how state changes are handled; target must have the
 * matching type or the cast throws.
 * Cases 0 (an older tour player's sheet) and 2 (Material's own dismiss callback) stand unchanged in
 * TourSheetCallbackPending (app/src/pending, README part 12) until the classes they name are in the build.
 */
class TourSheetCallback(val target: Any, val mode: Int) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (mode) {
            1 -> {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    val sheet = target as BottomSheetDialog
                    sheet.cancel()
                }
            }

            3 -> {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    val dialog = target as ProductBottomSheet
                    // Skips dismissing a sheet already leaving, which would otherwise dismiss it
                    // twice.
                    if (!dialog.isRemoving && !dialog.isDetached)
                        dialog.dismiss()
                }
            }

            else -> {}
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (mode) {
            0, 1, 2, 3 -> {}

            else -> {
                val fragment = target as SearchOnboardingScreenFragment
                SearchOnboardingScreenFragment.applyTopMargin(fragment, SearchOnboardingScreenFragment.computeMarginOffset(fragment, slideOffset))
            }

        }
    }

}
