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
 * Base of the SDK's result screens: on attach the screen takes its view model factory from the
 * SDK's component ([initViewModel]); the view is the screen's binding; once it exists the screen
 * sets up its views and listeners and observes its model's state.
 */
abstract class BaseFragment2<VM : ViewModel, B : ViewBinding> : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var viewBinding: ViewBinding? = null

    /** The binding, between view creation and destruction only. */
    @Suppress("UNCHECKED_CAST")
    val binding: B
        get() = (viewBinding ?: throw BindingNotInitializedException) as B

    /** The binding, or null outside the view's life. */
    @Suppress("UNCHECKED_CAST", "PropertyName")
    val _binding: B?
        get() = viewBinding as B?

    val viewModel: VM by lazy { ViewModelProvider(this, viewModelFactory)[getViewModelClass()] }

    fun requireViewModel(): VM = viewModel

    abstract fun getViewModelClass(): Class<VM>

    abstract fun createBinding(): ViewBinding

    open fun initViewModel() {
    }

    open fun setupViews() {
    }

    open fun setupListeners() {
    }

    open fun observeState() {
    }

    /** States of the screen's model that the screen's views do not show otherwise end here. */
    open fun handleState(state: Any) {
    }

    override fun onAttach(context: Context) {
        initViewModel()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding().also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
