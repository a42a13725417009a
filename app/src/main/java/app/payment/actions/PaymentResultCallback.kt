/*
 * Handles the outcomes of payment steps for a payment bottom sheet fragment, turning activity
 * results and repository LiveData updates into view model events, dialogs and further payment
 * calls. After a successful tokenization, handleGooglePayResult replaces the repository observers.
 * Those observers then route a created payment to handleCardUrlPurchase or launch, cancel or
 * confirm the payment. handle3DsResult picks up after the confirmation screen, and the other
 * handlers close the sheet, show errors or relaunch payment. All state lives in the fragment's
 * view model and repository; this class holds only the fragment reference.
 */
package app.payment.actions

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.network.data.checkout.response.YookassaCreated
import com.nordator.app.R
import com.nordator.app.network.data.checkout.response.isCanceled
import com.nordator.app.network.data.checkout.response.isPending
import com.nordator.app.network.data.checkout.response.isSucceeded
import com.nordator.app.presentation.ondemand.payment.PaymentBottomSheetFragment
import app.checkout3.PaymentDataObserver
import app.event.coroutines.observeLiveData
import app.event.coroutines.showFragmentErrorDialog
import app.analytics.AnalyticsTracker
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

class PaymentResultCallback(private val fragment: PaymentBottomSheetFragment) {
    /**
     * Reports an unsuccessful OperationResult whatever the response contains, posts an empty
     * "payment" result to the parent fragment manager, then closes the sheet.
     */
    fun handlePaymentResult(response: PaymentResponse) {
        fragment.viewModel.onEvent(OperationResult(success = false))
        fragment.parentFragmentManager.setFragmentResult("payment", bundleOf())
        fragment.dismiss()
    }
    fun handleGooglePayResult(result: ActivityResult) {
        // A result code other than OK logs an analytics event, reports failure and returns before
        // any observer is touched. An OK result with no data yields a null tokenization result
        // that is still passed on.
        val tokenizationResult = if (result.resultCode == Activity.RESULT_OK) result.data?.let {
            Checkout.createTokenizationResult(
                data = it
            )
        } else {
            AnalyticsTracker.logEvent(fragment, "top_up_balance_payment_error", null)
            fragment.viewModel.onEvent(OperationResult(success = false))
            return
        }
        // Existing observers are removed first because each observe call adds another one, so
        // repeated calls would otherwise fire every callback several times.
        fragment.viewModel.repository.paymentStatus.removeObservers(fragment.viewLifecycleOwner)
        fragment.viewModel.repository.createdPayment.removeObservers(fragment.viewLifecycleOwner)
        fragment.viewModel.repository.yookassaPayment.removeObservers(fragment.viewLifecycleOwner)
        fragment.viewModel.repository.paymentStatus.observeLiveData(
            fragment.viewLifecycleOwner,
            PaymentDataObserver(tokenizationResult, fragment, 1)
        )
        fragment.viewModel.repository.createdPayment.observe(
            fragment.viewLifecycleOwner
        ) { it?.let(::handleCardUrlPurchase) }
        fragment.viewModel.repository.yookassaPayment.observeLiveData(fragment.viewLifecycleOwner) { created: YookassaCreated? ->
            // The shared observer's kind 4: succeeded is checked before canceled.
            if (created.isSucceeded()) {
                fragment.launchPayment()
            } else if (created.isCanceled()) {
                fragment.showFragmentErrorDialog(R.string.checkout_cancel)
                fragment.viewModel.onEvent(LoadingChanged(false))
            } else {
                fragment.viewModel.confirmPayment(created?.id)
            }
        }
    }
    fun handle3DsResult(result: ActivityResult) {
        // Proceeds only when the result is OK and the created payment is still pending. The status
        // is read from createdPayment, but the id passed on is read from yookassaPayment.
        if (result.resultCode == Activity.RESULT_OK && (fragment.viewModel.repository.createdPayment.value as YookassaCreated?).isPending()) {
            fragment.viewModel.startPayment((fragment.viewModel.repository.yookassaPayment.value as YookassaCreated?)?.id)
        } else {
            fragment.viewModel.onEvent(OperationResult(success = false))
        }
    }
    fun handleOnError(resError: Int?) {
        // A null resource id means there is no error and leaves everything unchanged.
        if (resError != null) {
            fragment.showFragmentErrorDialog(resError)
            fragment.viewModel.onEvent(OperationResult(success = false))
        }
    }
    /**
     * The loaded payment data is not read; its arrival alone triggers the launch.
     */
    fun handlePaymentMethodLoaded(paymentData: PaymentData) {
        fragment.launchPayment()
    }
    fun handleCardUrlPurchase(yookassaCreated: YookassaCreated) {
        val confirmationUrl = yookassaCreated.confirmation?.confirmationUrl
        // A pending payment with a non-blank URL opens the confirmation screen; a pending one
        // whose URL is null or blank falls through to the later branches.
        when {
            yookassaCreated.isPending() && confirmationUrl != null && confirmationUrl.isNotBlank() -> {
                val intent = Checkout.createConfirmationIntent(
                    context = fragment.requireContext(),
                    confirmationUrl = confirmationUrl,
                    paymentMethodType = PaymentMethodType.BANK_CARD,
                    clientApplicationKey = "YOUR_CLIENT_APPLICATION_KEY",
                    shopId = "YOUR_SHOP_ID"
                )
                fragment.yookassa3DSecureLauncher.launch(intent)
            }

            yookassaCreated.isSucceeded() -> fragment.launchPayment()
            else -> fragment.viewModel.startPayment((fragment.viewModel.repository.yookassaPayment.value as YookassaCreated?)?.id)
        }
    }
}
