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
 * Base of the SDK's screens: on attach the screen takes its view model factory from the SDK's
 * component ([inject]); the view is the screen's binding; once it exists the screen sets up its
 * views and listeners and observes its view model, whose instance lives as long as the screen.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding> : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var viewBinding: B? = null

    /** The binding, between view creation and destruction only. */
    val binding: B
        get() = viewBinding ?: throw BindingNotInitializedException

    abstract fun getViewModelClass(): Class<VM>

    abstract fun createBinding(): B

    open fun inject() {
    }

    open fun setupViews() {
    }

    open fun bindListeners() {
    }

    open fun observeViewModel() {
    }

    /** Events of the screen's model that the screen itself does not handle end here. */
    open fun handleEvent(event: Any) {
    }

    fun viewModel(): VM = ViewModelProvider(this, viewModelFactory)[getViewModelClass()]

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding().also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
