/*
 * Fades a dim overlay, the fragment's bottomSpacer view, in while a BottomSheetDialogFragment is
 * resumed and out once the count of resumed sheets drops back to zero. It only counts while it is
 * registered as lifecycle callbacks with a FragmentManager, and it reads the fragment's binding
 * each time, so the binding must still exist when a sheet resumes or pauses.
 */
package app.city.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordator.app.presentation.screens.city.ExploreCityFragment

class BottomSheetDimTracker(
    private val fragment: ExploreCityFragment,
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Number of bottom sheets resumed and not yet paused; each resume adds one and each pause
     * takes one away.
     */
    var sheetCount = 0

    override fun onFragmentResumed(
        fm: FragmentManager,
        f: Fragment
    ) {
        if (f is BottomSheetDialogFragment) {
            sheetCount++
            updateDimOverlay()
        }
    }

    override fun onFragmentPaused(
        fm: FragmentManager,
        f: Fragment
    ) {
        if (f is BottomSheetDialogFragment) {
            sheetCount--
            updateDimOverlay()
        }
    }

    fun updateDimOverlay() {
        // With two sheets open, closing one leaves a count of 1, so the overlay stays at half
        // alpha.
        if (sheetCount > 0) {
            // 🔥 появление
            fragment.binding.bottomSpacer.animate()
                .alpha(0.5f)
                .setDuration(300)
                .withStartAction {
                    // Visibility is set at the start of the fade-in so the alpha change can be
                    // seen.
                    fragment.binding.bottomSpacer.visibility = View.VISIBLE
                }
                .start()
        } else {
            // 🔥 исчезновение
            fragment.binding.bottomSpacer.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
                    // The view is hidden only after the fade to zero ends, so it takes no layout
                    // space once the fade is over.
                    fragment.binding.bottomSpacer.visibility = View.GONE
                }
                .start()
        }
    }
}
