/*
 * Builds a screen from a layout, checks that its description and title text views exist, and
 * passes each state of the timer view model to handleEvent. createBinding returns only the root
 * view wrapped in RootViewHolder. observeViewModel collects the non-null values of mutableState
 * while the view lifecycle is at least STARTED. inject copies the view model factory from
 * DiHolder.component when that component exists.
 */
package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bindings.ViewLookup
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import app.ui.binding.RootViewHolder

class FakeBankFragment : BaseFragment<ResendCodeTimerViewModel, RootViewHolder>() {

    override fun getViewModelClass(): Class<ResendCodeTimerViewModel> = ResendCodeTimerViewModel::class.java

    /**
     * Looks up the description first and then the title, and keeps neither view. If the
     * description is missing, id still holds the description ID, so the exception names that
     * resource.
     */
    override fun createBinding(): RootViewHolder {
        val view = layoutInflater.inflate(R.layout.spay_layout_fake_bank, null, false)
        // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
        val rootView = view as LinearLayoutCompat
        // ID of the view currently looked up, reported when it is missing
        var id = R.id.spay_slfb_tv_fake_bank_description
        if (ViewLookup.findChildViewById(view, id) as AppCompatTextView? != null) {
            id = R.id.spay_slfb_tv_fake_bank_title
            if (ViewLookup.findChildViewById(view, id) as AppCompatTextView? != null) {
                return RootViewHolder(rootView)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun observeViewModel() {
        val states = viewModel().mutableState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view stops and restarts it on the next
            // start, so handleEvent is never called while the view is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                states.collect { state -> handleEvent(state) }
            }
        }
    }

    override fun inject() {
        // Without a session holder, the view model factory keeps its previous value.
        val sessionHolder = DiHolder.component
        if (sessionHolder != null) {
            viewModelFactory = sessionHolder.viewModelFactory
        }
    }
}
