/*
 * Shows the pay-binding error screen. createBinding inflates the layout and checks that each
 * required view exists. setupViews fills the subtitle from the "subTitle" argument and plays a
 * failure sound, and setupListeners wires the close and pay-other buttons. The ErrorMessages view
 * model comes from the factory in DiHolder's component, and its state is handled while the view is
 * at least STARTED. The binding must exist before setupViews or setupListeners run, or they throw
 * BindingNotInitializedException.
 */
package payment.spay

import android.media.MediaPlayer
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

internal class PayBindingErrorFragment : BaseFragment2<ErrorMessages, PayBindingErrorBinding>() {

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_pay_binding_error, null, false)
        // Holds the id of the view currently looked up, for the error message
        var id = R.id.spay_slpbine_actv_subtitle
        // Views are looked up in a fixed order, and id is moved on before each lookup, so the
        // exception names the first view that is missing.
        val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (subtitle != null) {
            id = R.id.spay_slpbine_actv_title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (title != null) {
                id = R.id.spay_slpbine_lottie_failure
                // The animation view must exist but is not kept in the binding.
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                    id = R.id.spay_slpbine_mb_close_button
                    val closeButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (closeButton != null) {
                        id = R.id.spay_slpbine_mb_pay_other_button
                        val payOtherButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (payOtherButton != null) {
                            return PayBindingErrorBinding(
                                view as ConstraintLayout,
                                subtitle,
                                title,
                                closeButton,
                                payOtherButton
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<ErrorMessages> {
        return ErrorMessages::class.java
    }

    override fun initViewModel() {
        // If the component is null, viewModelFactory is left unchanged.
        DiHolder.component?.let { holder ->
            viewModelFactory = holder.viewModelFactory
        }
    }

    override fun observeState() {
        val viewModel = this.viewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state -> handleState(state) }
            }
        }
    }

    override fun setupViews() {
        val binding = (this.binding ?: throw BindingNotInitializedException) as PayBindingErrorBinding
        binding.subtitle.text = arguments?.getString("subTitle").orEmpty()
        val mediaPlayer =
            MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound)
        // The player releases itself once the sound finishes, and no reference to it is kept.
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    }

    override fun setupListeners() {
        val binding = (this.binding ?: throw BindingNotInitializedException) as PayBindingErrorBinding
        // The listener tells the buttons apart only by its second argument: 1 for close and 0 for
        // pay-other.
        binding.closeButton.setOnClickListener(PayBindingErrorClickListener(this, 1))
        binding.payOtherButton.setOnClickListener(PayBindingErrorClickListener(this, 0))
    }
}
