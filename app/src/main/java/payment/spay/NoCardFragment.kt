/*
 * Builds a no-card screen and checks that an image, a content text, a header and a cancel button
 * all exist. Only the root, the header and the button are kept in NoCardBinding. The cancel button
 * acts like a system back press. observeViewModel runs two separate collections on the view
 * lifecycle: one passes view model events to handleEvent, and the other writes resolved header
 * text. Both need binding to be set first, so createBinding has to run before bindListeners and
 * observeViewModel.
 */
package payment.spay

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bindings.ViewLookup
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

class NoCardFragment : BaseFragment<NoCardViewModel, NoCardBinding>() {

    override fun getViewModelClass(): Class<NoCardViewModel> = NoCardViewModel::class.java

    /**
     * The checks run in a fixed order: image, content, header, then cancel button. id always names
     * the view being checked, so the exception reports the first one missing. For example, a
     * missing header gives the header's resource name.
     */
    override fun createBinding(): NoCardBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_no_card, null, false)
        val rootView = view as ConstraintLayout
        // ID of the view currently looked up, reported when it is missing
        var id = R.id.spay_lnc_aciv_image
        if (ViewLookup.findChildViewById(view, id) as AppCompatImageView? != null) {
            id = R.id.spay_lnc_actv_content
            if (ViewLookup.findChildViewById(view, id) as AppCompatTextView? != null) {
                id = R.id.spay_lnc_actv_header
                val header = ViewLookup.findChildViewById(view, id) as AppCompatTextView?
                if (header != null) {
                    id = R.id.spay_lnc_mb_cancel
                    val cancelButton = ViewLookup.findChildViewById(view, id) as MaterialButton?
                    if (cancelButton != null) {
                        // The image and content views are checked only for existence and are not
                        // stored.
                        return NoCardBinding(rootView, header, cancelButton)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun bindListeners() {
        // If binding is null, this throws BindingNotInitializedException instead of attaching a
        // listener.
        val currentBinding = this.binding ?: throw BindingNotInitializedException
        (currentBinding as NoCardBinding).cancelButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun observeViewModel() {
        val currentBinding = this.binding ?: throw BindingNotInitializedException
        val noCardBinding = currentBinding as NoCardBinding
        val vm = viewModel()
        val state = Lifecycle.State.STARTED
        // Events and header text use separate coroutines, so a slow collector on one flow does not
        // hold up the other. Both are cancelled when the view drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                vm.events.collect { event -> handleEvent(event) }
            }
        }
        // Null header values are dropped, so the header keeps its last resolved text rather than
        // being cleared.
        val headerTexts = viewModel().headerText.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                headerTexts.collect { text ->
                    noCardBinding.header.text = PaymentHelpers.resolveText(text, requireContext())
                }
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
