/*
 * Builds the content of a bottom-sheet agreement dialog from a data-binding layout and reports
 * messages for it. onCreateDialog must run before anything reads binding, since that lateinit
 * field is set there. The layout, the link-aware secondary text and the dialog back-reference are
 * all wired in that one call.
 */
package agreement

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.ActionButtonsBaseBinding
import app.databinding.TermsDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.presentation.product.ClickableLinkMovementMethod
import app.presentation.product.MessageView
import app.presentation.product.ProductBottomSheet
import presenter.AgreementDialogPresenter
import util.CursorUtil
import com.nordator.app.R

class AgreementDialog : ProductBottomSheet(), MessageView {
    override fun getScreenTag() = "AgreementDialog"
    lateinit var binding: ActionButtonsBaseBinding

    lateinit var presenter: AgreementDialogPresenter

    /** Run by the binding's accept button before the sheet closes; its opener sets it. */
    @JvmField var onAccept: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Inflated without a parent so setupContent can attach the root to the sheet itself.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_dialog_agreement,
            null,
            false
        )
        val contentView = binding.root
        setupContent(dialog, contentView)
        (binding as TermsDialogBinding).dialog = this
        binding.secondaryTextView.run {
            linksClickable = true
            // Skipped when the fragment has no context, which leaves the text without clickable
            // links.
            this@AgreementDialog.context?.let { movementMethod = ClickableLinkMovementMethod(this@AgreementDialog, it) }
        }
        binding.executePendingBindings()
        return dialog
    }

    override fun onSignInRequired(message: String?) {
        // A null message is shown as an empty string.
        CursorUtil.showMessage(this, message.orEmpty())
    }

    override fun showMessage(text: String) {}
}
