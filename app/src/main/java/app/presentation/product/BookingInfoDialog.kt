package app.presentation.product

import android.graphics.drawable.GradientDrawable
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

    /** The screen's name for analytics (the tour-code sheet names its own). */
    open val screenName: String get() = dialogTag

    /** Called by a sheet that sets itself up in onCreateDialog (the tour-code sheet has nothing more). */
    open fun onSetup() {}

    /** The sheet's container in [color] with rounded top corners, once the content is attached. */
    fun setRoundedBackgroundColor(color: Int) {
        val radius = 16 * resources.displayMetrics.density
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.background = GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
    }

    companion object {
        /** The key the AI tab reads on the sign-in sheet's "logIn" result. */
        const val BUNDLE_PLAN_NAME = "plan_name"
    }
}
