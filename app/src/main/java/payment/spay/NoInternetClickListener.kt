package payment.spay

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The no-internet screen's buttons: kind 1 goes back to the payment methods, kind 0 runs the failed step again. */
internal class NoInternetClickListener(private val fragment: FailureScreenFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> fragment.viewModel.run { viewModelScope.launch { actionHandler() } }
        }
    }
}
