package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import views.ViewLookup

class FraudDenyFragment : BaseFragment2<FraudDenyViewModel, FraudDenyBinding>() {

    override fun inflateBinding(): FraudDenyBinding {
        // Inflated without a parent, so the root view is used as the container itself.
        val view = layoutInflater.inflate(R.layout.spay_layout_fraud_deny, null, false)
        // Each lookup first stores its ID in id, so when a view is missing the exception names the
        // ID that failed.
        var id = R.id.spay_fd_actv_message
        val message = ViewLookup.findChild<AppCompatTextView>(view, id)
        if (message != null) {
            id = R.id.spay_fd_actv_title
            val title = ViewLookup.findChild<AppCompatTextView>(view, id)
            if (title != null) {
                id = R.id.spay_fd_llc_container
                if (ViewLookup.findChild<LinearLayoutCompat>(view, id) != null) {
                    // The container ID is only checked for presence; the binding holds the root
                    // cast, not the child that was found.
                    val container = view as LinearLayoutCompat
                    id = R.id.spay_fdb_mb_to_payment_methods
                    val button = ViewLookup.findChild<MaterialButton>(view, id)
                    if (button != null) return FraudDenyBinding(container, message, title, button)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Any missing required view aborts inflation, and the message carries the resource name.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun viewModelClass(): Class<FraudDenyViewModel> = FraudDenyViewModel::class.java

    override fun observeFraudState() {
        // Valid only between view creation and destruction; outside that window this throws.
        val b = binding ?: throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE
        // Null states are dropped, so collectors see only real fraud states.
        val flow = viewModel().fraudState.filterNotNull()
        // collects the fraud state while the fragment is at least started
        lifecycleScope.launch(
            block = StateCollector(this, Lifecycle.State.STARTED, flow, null, b) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun setupListeners() {
        val b = binding ?: throw ViewBindingException.VIEW_BINDING_OUTSIDE_LIFECYCLE
        // Kind 2 selects which action the shared click listener runs for this button.
        b.button.setOnClickListener(FragmentClickListener(this, 2))
    }

    override fun attachService() {
        // With no app component, service stays as it was.
        Injector.appComponent?.let { service = (it.provider as ServiceProvider).provideService() }
    }

    override fun onStart() {
        super.onStart()
        // Visibility is reported as start and stop pairs, which keeps the view model in step with
        // the STARTED collector.
        viewModel().dispatch(ScreenVisibility.RESUMED)
    }

    override fun onStop() {
        super.onStop()
        viewModel().dispatch(ScreenVisibility.PAUSED)
    }
}
