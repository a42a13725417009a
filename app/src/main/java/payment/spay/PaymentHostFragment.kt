package payment.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The SDK's host: shows one screen at a time, each under its tag, in its own container. */
class PaymentHostFragment : Fragment() {

    private val model by viewModels<PaymentViewModel> { viewModelFactory { initializer { PaymentViewModel(DiHolder.component!!.dataContract) } } }

    /** The host's model: the screen the SDK's flow is on. */
    fun viewModel(): PaymentViewModel = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER_ID }

    /** Each screen update shows its screen (the SDK's navigation, [ActionHandler2] kind 2). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { model.screen.filterNotNull().collect { ActionHandler2(this@PaymentHostFragment, 2).invoke(it) } }
    }

    /** Replaces the screen shown by [fragment], under [tag]. */
    fun showFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment, tag).commit()
    }

    private companion object {
        val CONTAINER_ID = View.generateViewId()
    }
}
