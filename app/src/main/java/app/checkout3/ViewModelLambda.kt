/*
 * Supplies zero-argument callbacks for the checkout fragment, chosen by caseIndex. Cases 0 and 1
 * are Google Pay success and error handlers that return Unit. Cases 2 to 4 return the host
 * activity's view model store, creation extras and factory, and any other index returns the
 * fragment.
 */
package app.checkout3

import android.util.Log
import logging.Logger

class ViewModelLambda(
    val fragment: CheckoutPaymentFragment,
    val caseIndex: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                Log.d("GooglePay", "handleSuccess called - getting order status")
                // Success re-checks the order on the server, and the result is handled by
                // PaymentLambda case 1.
                fragment.viewModel.checkOrderOnServer(PaymentLambda(fragment, 1))
                Unit
            }
            1 -> {
                Logger.error("GooglePay", "handlerError called - stopping loading")
                fragment.viewModel.confirmWithCallback.value = false
                Unit
            }
            2 -> {
                // These come from the activity, so a view model built from them is scoped to the
                // activity rather than the fragment.
                fragment.requireActivity().viewModelStore
            }
            3 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            4 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                fragment
            }
        }
    }
}
