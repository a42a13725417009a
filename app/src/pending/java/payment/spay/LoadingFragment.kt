package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class LoadingFragment : BaseFragment2<LoadingViewModel, LoadingViewHolder>() {

    override fun observeState() {
        val context = requireContext()
        // Null states are dropped, so the collector only sees real states.
        val stateFlow = viewModel().stateFlow.filterNotNull()
        val state = Lifecycle.State.STARTED

        // State and events are collected in separate coroutines, so neither blocks the other.
        lifecycleScope.launch {
            CollectWithLifecycle2(this@LoadingFragment, state, stateFlow, this@LoadingFragment, context)
        }
        val events = viewModel().events
        lifecycleScope.launch {
            CollectEventsLambda(this@LoadingFragment, state, events, this@LoadingFragment)
        }
    }

    override fun createBinding() = LoadingViewHolder.inflate(layoutInflater)

    override fun getViewModelClass() = LoadingViewModel::class.java

    override fun initSession() {
        // Nothing is loaded while the shared session holder is still null.
        HtmlResponseConverter.sessionHolder?.let {
            sessionStore = it.getDao().loadSession()
        }
    }
}
