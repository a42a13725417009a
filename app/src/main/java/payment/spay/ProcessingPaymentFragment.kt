/*
 * Fragment shown while a payment is processed. It builds its binding by hand from an inflated
 * layout, makes the close button finish the activity, plays a sound once the view is ready, and
 * writes the view model's processing flow into the message text. createBinding must succeed before
 * setupListeners or observeState cast viewReference, and inject sets the factory only when a DI
 * component exists.
 */
package payment.spay

import android.media.MediaPlayer
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding as ViewReference
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import bindings.ViewLookup as ViewFinder
import ru.evtatia.sdk.kassa.payments.R

class ProcessingPaymentFragment :
    BaseBindingFragment<PaymentProcessingViewModel, ProcessingPaymentBinding>() {

    override fun setupListeners() {
        // Throws if called before the binding exists; the cast expects the
        // ProcessingPaymentBinding built by createBinding.
        val reference = viewReference ?: throw BindingNotInitializedException
        val binding = reference as ProcessingPaymentBinding
        binding.closeButton.setOnClickListener { requireActivity().finish() }
    }

    override fun inject() {
        val component = DiHolder.component
        // With no component, the factory keeps whatever value it had.
        if (component != null) {
            viewModelFactory = component.viewModelFactory
        }
    }

    override fun onViewReady() {
        setupListeners()
        val context = requireContext()
        // The player releases itself when playback completes, so no reference to it is kept.
        MediaPlayer.create(context, R.raw.spay_processing_payment_sound).apply { setOnCompletionListener { it.release() } }.start()
    }

    override fun createBinding(): ViewReference {
        val view = layoutInflater.inflate(R.layout.spay_layout_processing_payment, null, false)
        val root = view as ConstraintLayout
        // holds the id of the view currently being looked up, for the error message
        var viewId = R.id.spay_slpp_actv_processing_message
        val messageView = ViewFinder.findChildViewById(view, viewId) as AppCompatTextView?
        if (messageView != null) {
            viewId = R.id.spay_slpp_actv_title
            // The title and Lottie views are only checked for presence; the binding keeps just the
            // root, message and close button.
            if (ViewFinder.findChildViewById(view, viewId) as AppCompatTextView? != null) {
                viewId = R.id.spay_slpp_lottie_success
                if (ViewFinder.findChildViewById(view, viewId) as LottieAnimationView? != null) {
                    viewId = R.id.spay_slpp_mb_btn_close
                    val closeButton = ViewFinder.findChildViewById(view, viewId) as MaterialButton?
                    if (closeButton != null) {
                        return ProcessingPaymentBinding(root, messageView, closeButton)
                    }
                }
            }
        }
        // viewId still holds the first ID whose lookup returned null, so the message names the
        // missing view; for example, a missing title reports spay_slpp_actv_title.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override val viewModelClass: Class<PaymentProcessingViewModel>
        get() = PaymentProcessingViewModel::class.java

    override fun observeState() {
        val flow = viewModel.processingFlow.filterNotNull()
        val state = Lifecycle.State.STARTED
        // Collection follows the lifecycle at STARTED, and null values are dropped before they
        // reach the message.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state) {
                flow.collect { (viewReference as ProcessingPaymentBinding).messageView.text = PaymentHelpers.resolveText(it, requireContext()) }
            }
        }
    }
}
