/*
 * Shows the deprecated-SDK-version error screen, whose one button leaves it through the activity's
 * back-press dispatcher. Injection takes the view model factory from the DI holder only when a
 * component exists.
 */
package payment.spay

import android.os.SystemClock
import kotlin.jvm.internal.Ref

internal class SdkVersionDeprecatedErrorFragment : BaseFragment<SdkVersionDeprecatedViewModel, SdkVersionDeprecatedBinding>() {

    override fun inject() {
        val component = DiHolder.component
        if (component != null) {
            viewModelFactory = component.viewModelFactory
        }
    }

    override fun setupViews() {
        // The shared last-click time lets the listener ignore taps that arrive too soon after the
        // previous one.
        val lastClickTime = Ref.LongRef()
        binding.spaySlsvdeCvToPaymentMethods.setOnClickListener {
            // The ref starts at 0, so a first tap passes; after that, taps within 400 ms of the
            // last accepted one are ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime.element >= 400L) {
                lastClickTime.element = SystemClock.elapsedRealtime()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun createBinding() =
        SdkVersionDeprecatedBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SdkVersionDeprecatedViewModel::class.java
}
