/*
 * A bottom sheet that inflates the tour dialog layout through data binding, passes its root with
 * the dialog to setupContent, and binds itself and the source string to the layout. Set source
 * before the dialog is created, because onCreateDialog copies it into the binding only once.
 */
package app.city.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.TourDialogBindingImpl
import app.presentation.product.ProductBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nordator.app.R

class StoreNotifyDialogFragment : ProductBottomSheet() {
    private val screenTag = "StoreNotifyBottomDialog"
    private lateinit var binding: TourDialogBindingImpl
    var source: String = ""
    lateinit var listener: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val bindingItem: TourDialogBindingImpl = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.tour_dialog, null, false)
        binding = bindingItem

        val contentView = bindingItem.root
        setupContent(dialog, contentView)

        binding.dialog = this
        binding.name = source
        // Flushes the bindings at once so the view shows these values before the dialog appears.
        binding.executePendingBindings()

        return dialog
    }

    override fun getScreenTag(): String {
        return screenTag
    }
}
