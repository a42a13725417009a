package payment.spay

import android.view.View

/** The retry-without-BNPL screen's buttons: kind 0 pays without BNPL, kind 1 leaves the SDK. */
internal class RetryClickListener(private val fragment: RetryWithoutBnplFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel().payWithoutBnpl()
            else -> fragment.requireActivity().finish()
        }
    }
}
