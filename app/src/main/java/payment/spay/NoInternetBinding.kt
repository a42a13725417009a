package payment.spay

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import ru.evtatia.sdk.kassa.payments.R

/** The no-internet screen's views: its two buttons. */
class NoInternetBinding(
    private val rootView: View,
    val toPaymentMethodsButton: MaterialButton,
    val tryAgainButton: MaterialButton
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): NoInternetBinding {
            val view = inflater.inflate(R.layout.spay_layout_no_internet, null, false)
            return NoInternetBinding(view, view.findViewById(R.id.spay_slni_mb_to_payment_methods), view.findViewById(R.id.spay_slni_mb_try_again))
        }
    }
}
