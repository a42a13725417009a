/*
 * Shows the fraud-denial screen: it builds its view binding by hand from the inflated layout,
 * fills the title and message from the view model's fraud state, and attaches a click listener to
 * the single button. observeState and setupListeners both need a live binding and throw if there
 * is none. Start and stop are reported to the view model as visibility events.
 */
package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import bindings.ViewLookup

class FraudDenyFragment : BaseFragment2<FraudDenyViewModel, FraudDenyBinding>() {

    /**
     * Views are looked up in the order message, title, container, button, and id keeps the last
     * one tried, so the thrown message names the first view that was not found.
     */
    override fun createBinding(): FraudDenyBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_fraud_deny, null, false)
        var id = R.id.spay_fd_actv_message
        val message = ViewLookup.findChild<AppCompatTextView>(view, id)
        if (message != null) {
            id = R.id.spay_fd_actv_title
            val title = ViewLookup.findChild<AppCompatTextView>(view, id)
            if (title != null) {
                id = R.id.spay_fd_llc_container
                if (ViewLookup.findChild<LinearLayoutCompat>(view, id) != null) {
                    // The container lookup only checks that the id exists; the binding's container
                    // is the inflated root itself.
                    val container = view as LinearLayoutCompat
                    id = R.id.spay_fdb_mb_to_payment_methods
                    val button = ViewLookup.findChild<MaterialButton>(view, id)
                    if (button != null) return FraudDenyBinding(container, message, title, button)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun getViewModelClass(): Class<FraudDenyViewModel> = FraudDenyViewModel::class.java

    override fun observeState() {
        val b = binding ?: throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE
        // Null states are dropped, so both texts keep their previous values until a non-null state
        // arrives.
        val flow = viewModel.fraudState.filterNotNull()
        // collects the fraud state while the fragment's view is at least started
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled when the view falls below STARTED and restarts from the flow
            // on the next start.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { (title, message) ->
                    b.title.text = PaymentHelpers.resolveText(title, requireContext())
                    b.message.text = PaymentHelpers.resolveText(message, requireContext())
                }
            }
        }
    }

    override fun setupListeners() {
        val b = binding ?: throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE
        b.button.setOnClickListener(FragmentClickListener(this, 2))
    }

    override fun initViewModel() {
        // With no SDK component, the factory stays as it was.
        DiHolder.component?.let { viewModelFactory = it.viewModelFactory }
    }

    override fun onStart() {
        super.onStart()
        viewModel.dispatch(ScreenVisibility.RESUMED)
    }

    override fun onStop() {
        super.onStop()
        viewModel.dispatch(ScreenVisibility.PAUSED)
    }
}
