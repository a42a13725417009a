/*
 * Base bottom-sheet dialog fragment that builds a themed BottomSheetDialog. After setupContent
 * runs, it configures the sheet's behavior to open expanded, be hideable and skip the collapsed
 * state, and registers one shared callback that dismissal removes again. Subclasses supply a
 * screen tag.
 */
package app.presentation.product

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordator.app.R
import app.solbera.TourSheetCallback

abstract class ProductBottomSheet : BottomSheetDialogFragment() {
    var behavior: BottomSheetBehavior<View>? = null
    /**
     * A single instance per fragment, so the object added in attachBehavior is the same one
     * removed in onDismiss.
     */
    val bottomSheetCallback = TourSheetCallback(this, 3)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // behavior is still null if attachBehavior never ran, and then nothing is removed.
        behavior?.removeBottomSheetCallback(bottomSheetCallback)
    }

    open fun attachBehavior(view: View) {
        // The behavior belongs to the view's parent, so the view must already be placed in the
        // dialog; a null parent makes the cast throw.
        behavior = BottomSheetBehavior.from(view.parent as View).apply {
            skipCollapsed = true
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    fun setupContent(dialog: BottomSheetDialog, view: View) {
        dialog.setContentView(view)
        // Must follow setContentView, which gives the view the parent that attachBehavior reads.
        attachBehavior(view)
    }

    abstract fun getScreenTag(): String
}
