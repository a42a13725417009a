package payment.spay

import android.view.View

/** The BNPL order screen's buttons: kind 0 pays, kind 1 goes back, kind 2 chooses another card. */
internal class BnplOrderClickListener(private val fragment: BnplOrderFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.handleAction(SelectTool)
            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> fragment.viewModel.handleAction(ProgressBinding)
        }
    }
}
