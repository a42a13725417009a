package app.presentation.product

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The base of the app's bottom sheets (the tour preview, the tour code, about and sign-in sheets):
 * [ProductBottomSheet] under the name these sheets give it, with the members they call on it: each
 * names its tag, sets its content with [setupDialog] (or opens its own view with [setupBottomSheet])
 * and shows a warning with [bind_warning].
 */
abstract class BookingInfoDialog : ProductBottomSheet() {

    open fun getFragmentTag(): String = dialogTag

    /** The tag as SignInFragment names it. */
    open val dialogTag: String get() = getScreenTag()

    /** ProductBottomSheet's tag (TourListPresenter names it). */
    override fun getScreenTag(): String = javaClass.simpleName

    /** Sets [view] as the sheet's content, shown expanded (ProductBottomSheet's [setupContent]). */
    fun setupDialog(dialog: BottomSheetDialog, view: View) = setupContent(dialog, view)

    /** Opens the sheet holding [view] (the content onCreateView gave) expanded. */
    fun setupBottomSheet(view: View) {
        BottomSheetBehavior.from(view.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun bind_warning(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun show(manager: FragmentManager) = show(manager, getFragmentTag())
}
