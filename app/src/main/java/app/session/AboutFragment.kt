/*
 * Shows the about layout inside a bottom sheet. The base dialog class builds the sheet, and this
 * class inflates the about content and hands both to setupContent.
 */
package app.session

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.SimpleBinding
import app.presentation.product.BookingInfoDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nordator.app.R

class AboutFragment : BookingInfoDialog() {
    override val dialogTag: String = "AboutFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to build a BottomSheetDialog. Any other dialog type
        // fails here with a ClassCastException.
        val bto = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Inflated without a parent and not attached, because setupContent places the view into
        // the sheet.
        val binding: SimpleBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_about, null, false)
        setupContent(bto, binding.root)
        return bto
    }
}
