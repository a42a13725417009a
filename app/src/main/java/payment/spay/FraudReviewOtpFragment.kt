/*
 * Shows a fraud-review screen, inflating its layout by hand and resolving each child view by id.
 * Visibility changes and the confirm click reach the view model as events, while cancel closes the
 * host activity. The fragment collects the view model's state itself and turns each non-null
 * (title, message) pair into text in emit, but only while the view lifecycle is at least STARTED.
 */
package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import androidx.viewbinding.ViewBinding as ViewReference
import bindings.ViewLookup

class FraudReviewOtpFragment : BaseFragment2<FraudReviewViewModel, FraudReviewBinding>(),
    FlowCollector<Pair<LocalizedText, LocalizedText>> {

    override fun setupListeners() {
        with(binding) {
            cancelButton.setOnClickListener {
                // Cancel leaves the SDK (the merchant's cancel callback is in no file).
                requireActivity().finish()
            }
            confirmButton.setOnClickListener {
                // The click only raises an event, and what follows is left to the view model.
                viewModel.sendEvent(FraudReviewEvent.CONFIRM_CLICKED)
            }
        }
    }

    override fun initViewModel() {
        DiHolder.component?.let {
           // If DiHolder.component is null, viewModelFactory keeps whatever value it already had.
           viewModelFactory = it.viewModelFactory
        }
    }

    override fun onStart() {
        super.onStart()
        // This is paired with SCREEN_HIDDEN in onStop, so each visible period is reported once,
        // and again after returning from the background.
        viewModel.sendEvent(FraudReviewEvent.SCREEN_SHOWN)
    }

    override fun onStop() {
        super.onStop()
        viewModel.sendEvent(FraudReviewEvent.SCREEN_HIDDEN)
    }

    override fun createBinding(): ViewReference {
        // Inflating with a null parent ignores the root's layout_ attributes from the XML.
        val view = layoutInflater.inflate(R.layout.spay_layout_fraud_review_otp, null, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.spay_fro_actv_message
        val message = ViewLookup.findChildViewById(view, id) as AppCompatTextView?
        if (message != null) {
            id = R.id.spay_fro_actv_title
            val title = ViewLookup.findChildViewById(view, id) as AppCompatTextView?
            if (title != null) {
                val root = view as LinearLayoutCompat
                id = R.id.spay_fro_mb_cancel
                val cancel = ViewLookup.findChildViewById(view, id) as MaterialButton?
                if (cancel != null) {
                    id = R.id.spay_fro_mb_confirm
                    val confirm = ViewLookup.findChildViewById(view, id) as MaterialButton?
                    if (confirm != null) {
                        return FraudReviewBinding(root, message, title, cancel, confirm)
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing view; if only
        // the title is absent, it names spay_fro_actv_title.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<FraudReviewViewModel> = FraudReviewViewModel::class.java

    override fun observeState() {
        val flow = viewModel.stateFlow.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // Passing this fragment routes each state to its emit.
            collectFlow(Lifecycle.State.STARTED, flow, this@FraudReviewOtpFragment)
        }
    }

    override suspend fun emit(value: Pair<LocalizedText, LocalizedText>) {
        val (title, message) = value
        binding.title.text = PaymentHelpers.resolveText(title, requireContext())
        binding.message.text = PaymentHelpers.resolveText(message, requireContext())
    }
}
