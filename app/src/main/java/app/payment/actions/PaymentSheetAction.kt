/*
 * Runs one payment sheet step, chosen by the action code, as a no-argument function: 0 starts the
 * payment, 1 logs an error event and reports a failed OperationResult to the view model, and 2
 * closes the sheet.
 */
package app.payment.actions

import analytics.AnalyticsTracker
import com.nordator.app.presentation.ondemand.payment.PaymentBottomSheetFragment
import kotlin.jvm.internal.Lambda

class PaymentSheetAction(
    val fragment: PaymentBottomSheetFragment,
    val action: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when(action){
            0 -> run {
                fragment.launchPayment()
                return Unit
            }
            1 ->{
                AnalyticsTracker.trackEvent(fragment, "top_up_balance_payment_error", null)
                fragment.viewModel.onEvent(OperationResult(false))
                return Unit
            }
            2 -> run {
                fragment.dismiss()
                return Unit}
            else -> {
                // Any other code does nothing and returns the fragment.
                return fragment
            }
        }
    }
}
