/*
 * Renders the payment-auth screen in Compose and reports its outcome to the parent. Content passes
 * the fragment's error formatter, processing flag, amount and view model factory into
 * PaymentAuthView. The success and cancel callbacks post a fragment result and then pop the parent
 * back stack.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ru.evtatia.sdk.kassa.payments.navigation.PaymentAuthResult

internal class PaymentAuthContent(
    val fragment: PaymentAuthFragment
) {

    @Composable
    fun Content() {
        PaymentAuthView(
            errorFormatter = fragment.errorFormatter,
            loading = fragment.isProcessing.value,
            amount = fragment.amount.value,
            viewModelFactory = fragment.viewModelFactory,
            onSuccess = { finishWithSuccess(fragment) },
            onCancel = { finishWithCancel(fragment) }
        )
    }

    companion object {

        fun finishWithCancel(fragment: PaymentAuthFragment) {
            // Both finish helpers use the same request key and extra name, so a listener tells
            // success from cancel only by the PaymentAuthResult value in the bundle.
            fragment.setFragmentResult(
                "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.PAYMENT_AUTH_RESULT_KEY",
                bundleOf(
                    "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.PAYMENT_AUTH_RESULT_EXTRA" to PaymentAuthResult.CANCEL
                )
            )
            fragment.parentFragmentManager.popBackStack()
        }

        fun finishWithSuccess(fragment: PaymentAuthFragment) {
            fragment.setFragmentResult(
                "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.PAYMENT_AUTH_RESULT_KEY",
                bundleOf(
                    "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.PAYMENT_AUTH_RESULT_EXTRA" to PaymentAuthResult.SUCCESS
                )
            )
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
