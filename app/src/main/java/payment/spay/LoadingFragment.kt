/*
 * Fragment that binds LoadingViewHolder to LoadingViewModel and takes the view model factory from
 * DiHolder's component when one is present. observeState launches two view-lifecycle coroutines,
 * one for non-null states and one for events, so both end when the view is destroyed.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class LoadingFragment : BaseFragment2<LoadingViewModel, LoadingViewHolder>() {

    override fun observeState() {
        val context = requireContext()
        val stateFlow = viewModel.stateFlow.filterNotNull()
        val state = Lifecycle.State.STARTED

        viewLifecycleOwner.lifecycleScope.launch {
            collectWithLifecycle(this@LoadingFragment, state, stateFlow, this@LoadingFragment, context)
        }
        val events = viewModel.events
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while STARTED; stopping cancels the collection and the
            // next start begins it again.
            repeatOnLifecycle(state) { events.collect { handleState(it) } }
        }
    }

    override fun createBinding() = LoadingViewHolder.inflate(layoutInflater)

    override fun getViewModelClass() = LoadingViewModel::class.java

    override fun initViewModel() {
        // Nothing is set while the SDK's component is still null.
        DiHolder.component?.let {
            viewModelFactory = it.viewModelFactory
        }
    }
}
