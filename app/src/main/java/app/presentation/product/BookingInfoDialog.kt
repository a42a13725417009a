package app.presentation.product

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom sheets (the tour preview, the tour code, about and sign-in sheets):
 * each names its tag, sets its content with [setupDialog] (or opens its own view with [setupBottomSheet])
 * and shows a warning with [bind_warning].
 */
abstract class BookingInfoDialog : BottomSheetDialogFragment() {

    open fun getFragmentTag(): String = dialogTag

    /** The tag as SignInFragment names it. */
    open val dialogTag: String get() = getScreenTag()

    /** The tag under ProductBottomSheet's name, this base's other name (TourListPresenter names it). */
    open fun getScreenTag(): String = javaClass.simpleName

    /** Sets [view] as the sheet's content, shown expanded. */
    fun setupDialog(dialog: BottomSheetDialog, view: View) {
        dialog.setContentView(view)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** The sheet's behavior once [setupContent] has set the content (TourListPresenter sets its peek height). */
    var behavior: BottomSheetBehavior<*>? = null

    fun setupContent(dialog: BottomSheetDialog, view: View) {
        setupDialog(dialog, view)
        behavior = dialog.behavior
    }

    /** Opens the sheet holding [view] (the content onCreateView gave) expanded. */
    fun setupBottomSheet(view: View) {
        BottomSheetBehavior.from(view.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun bind_warning(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun show(manager: FragmentManager) = show(manager, getFragmentTag())
}
