package payment.spay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the SDK's progress screens: on attach the screen takes its view model factory from the
 * SDK's component ([inject]); the view is the screen's binding ([viewReference] while it lives);
 * once it exists the screen gets it ready and observes its model's state.
 */
abstract class BaseBindingFragment<VM : ViewModel, B : ViewBinding> : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var viewReference: ViewBinding? = null
        private set

    abstract val viewModelClass: Class<VM>

    val viewModel: VM by lazy { ViewModelProvider(this, viewModelFactory)[viewModelClass] }

    abstract fun createBinding(): ViewBinding

    open fun inject() {
    }

    open fun setupListeners() {
    }

    open fun onViewReady() {
    }

    open fun observeState() {
    }

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding().also { viewReference = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewReference = null
    }
}
