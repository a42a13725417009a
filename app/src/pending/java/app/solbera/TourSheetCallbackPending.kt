package app.solbera

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.j_2

/**
 * Mode picks which owner target is and how state changes are handled; target must have the
 * matching type or the cast throws.
 * The case of [app.solbera.TourSheetCallback] that is still pending (README), kept here
 * unchanged: case 2 (Material's own dismiss callback, obfuscated `j_2`); case 0 is back in TourSheetCallback.
 */
class TourSheetCallbackPending(val target: Any, val mode: Int) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (mode) {
            2 -> {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    j_2.`_access$100`(target as j_2)
                }
            }

            else -> {}
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (mode) {

        }
    }

}
