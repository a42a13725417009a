package app.payments

import android.util.Log
import app.R
import app.checkout3.PaymentViewModel
import app.checkout3.errorMessage
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent.Status

/**
 * Stripe's answer on a Google Pay payment's intent for the payment view model: onSucceeded runs for
 * a succeeded intent, else the payment's error is set and onFailed runs. (The R8 class
 * of this name has other kinds too: they stay pending in GooglePayResultHandlerPending.)
 */
class GooglePayResultHandler(
    private val onSucceeded: () -> Unit,
    private val viewModel: PaymentViewModel,
    private val onFailed: () -> Unit,
) : ApiResultCallback<PaymentIntent> {

    override fun onSuccess(result: PaymentIntent) {
        val paymentIntent = result
        Log.d("GooglePay", "Stripe onSuccess - status: ${paymentIntent.status}")

        // Only Succeeded counts as success. Every other status sets an error message and goes to
        // onFailed.
        val statusError = when (paymentIntent.status) {
            Status.Succeeded -> null
            Status.RequiresPaymentMethod -> {
                Log.i("GooglePay", "Payment method was declined")
                viewModel.errorMessage.value = R.string.payment_declined
            }
            Status.RequiresAction -> {
                Log.i("GooglePay", "Payment requires 3D Secure authentication")
                viewModel.errorMessage.value = R.string.payment_requires_auth
            }
            else -> {
                Log.i("GooglePay", "Payment status not succeeded: ${paymentIntent.status}")
                viewModel.errorMessage.value = R.string.payment_failed
            }
        }

        // Exactly one of the two callbacks runs per result.
        if (statusError == null) {
            Log.d("GooglePay", "Payment SUCCEEDED!")
            onSucceeded()
        } else {
            onFailed()
        }
    }

    override fun onError(error: Exception) {
        // Matching is case-sensitive and "expired" wins over "incorrect". A null message falls
        // through to the generic failure text.
        Log.e("GooglePay", "Stripe onError: ${error.message}", error)
        viewModel.errorMessage.setValue(
            if (error.message?.contains("expired", false) == true) R.string.payment_expired
            else if (error.message?.contains("incorrect", false) == true) R.string.payment_incorrect
            else R.string.payment_failed
        )
        onFailed()
    }
}
