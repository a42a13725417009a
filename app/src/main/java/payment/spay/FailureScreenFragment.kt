/*
 * Shows the no-internet layout as a failure screen, wiring its two buttons to
 * NoInternetClickListener with kinds 1 and 0 and playing a failure sound during view setup. The
 * screen's view model is an SPayViewModel built by the DI component's factory when a component
 * exists.
 */
package payment.spay

import android.media.MediaPlayer
import ru.evtatia.sdk.kassa.payments.R
import androidx.viewbinding.ViewBinding as ViewReference

internal class FailureScreenFragment : BaseFragment2<SPayViewModel, NoInternetBinding>() {

    override fun initViewModel() {
        val component = DiHolder.component
        if (component != null) {
            // When no DI component exists yet, the factory is left untouched rather than reset.
            viewModelFactory = component.viewModelFactory
        }
    }

    override fun setupViews() {
        binding.toPaymentMethodsButton.setOnClickListener(NoInternetClickListener(this, 1))
        binding.tryAgainButton.setOnClickListener(NoInternetClickListener(this, 0))
        // Each setup creates a new player, and the completion listener releases it after one play
        // so the player is not kept afterwards.
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound)
            .apply { setOnCompletionListener { it.release() } }.start()
    }

    override fun createBinding(): ViewReference =
        NoInternetBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<SPayViewModel> = SPayViewModel::class.java
}
