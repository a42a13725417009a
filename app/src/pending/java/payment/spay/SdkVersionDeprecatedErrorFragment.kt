package payment.spay

import kotlin.jvm.internal.Ref
import viewbinding.ViewReference

internal class SdkVersionDeprecatedErrorFragment : BaseFragment<SdkVersionDeprecatedViewModel, SdkVersionDeprecatedBinding>() {

    override fun loadSdkState() {
        val component = DiHolder.component
        if (component != null) {
            sdkState = (component.sdkStateProvider as SdkStateProvider).provide()
        }
    }

    override fun setupViews() {
        // The shared last-click time lets the listener ignore taps that arrive too soon after the
        // previous one.
        val lastClickTime = Ref.LongRef()
        binding.spaySlsvdeCvToPaymentMethods.setOnClickListener(DebouncedClickListener(lastClickTime, this, 2))
    }

    override fun createBinding(): ViewReference =
        SdkVersionDeprecatedBinding.inflate(layoutInflater)

    override fun getBindingClass(): Class<*> = SdkVersionDeprecatedViewModel::class.java
}
