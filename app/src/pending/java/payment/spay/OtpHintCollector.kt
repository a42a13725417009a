/*
 * Writes OTP screen values into OtpHintBinding, with kind 0 handling the hint and any other kind
 * setting the title. A non-null hint puts the OTP view and every item view into the error state,
 * while a null hint only hides the hint text.
 */
package payment.spay

import android.content.Context
import androidx.core.view.isInvisible
import kotlinx.coroutines.flow.FlowCollector

class OtpHintCollector(
    val binding: OtpHintBinding,
    val context: Context,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind){
            0-> {
                val hint = value as LocalizedText?
                val hintText = binding.hintText
                // isInvisible keeps the hint's layout space, so the views around it do not shift.
                hintText.isInvisible = hint == null
                hintText.text = if (hint != null) PaymentHelpers.resolveText(hint, context) else null
                // Only a non-null hint sets hasError and clears each cell. A later null hint hides
                // the text but leaves hasError and the cells as they are.
                if (hint != null) {
                    // Put every OTP cell into the error state
                    val otpView = binding.otpView
                    otpView.hasError = true
                    val items = otpView.itemViews
                    if (items != null) {
                        for (index in 0 until items.size) {
                            (items[index] as OtpItemView).update(text = "", isError = otpView.hasError)
                            (items[index] as OtpItemView).setViewState(-1)
                        }
                    }
                }
            }
            else -> {
                val title = value as LocalizedText
                binding.titleText.text = PaymentHelpers.resolveText(title, context)
            }
        }

    }
}
