package payment.spay

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import ru.evtatia.sdk.kassa.payments.R

/** The deprecated-version screen's views: its button back to the payment methods. */
class SdkVersionDeprecatedBinding(private val rootView: View, val spaySlsvdeCvToPaymentMethods: View) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): SdkVersionDeprecatedBinding {
            val view = inflater.inflate(R.layout.spay_layout_sdk_version_deprecated_error, null, false)
            return SdkVersionDeprecatedBinding(view, view.findViewById(R.id.spay_slsvde_cv_to_payment_methods))
        }
    }
}
