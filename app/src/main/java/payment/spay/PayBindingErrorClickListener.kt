package payment.spay

import android.view.View

/** The pay binding error screen's buttons: kind 1 closes the SDK, kind 0 goes back to pay another way. */
internal class PayBindingErrorClickListener(private val fragment: PayBindingErrorFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> fragment.requireActivity().finish()
            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
