package payment.spay

import android.view.View
import androidx.fragment.app.Fragment

/** A screen's button that leaves it (kind 15: the ticket status screen's not-confirmed action; kind 2: the fraud deny screen's "to payment methods"): goes back. */
class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
