package app.checkout3

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.viewModelScope
import app.billing.Success
import app.repository.confirmationCodeLambda
import app.repository.paymentDataLambda
import app.util.formatFromDate
import app.util.formatToDate
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.ConfirmationCode
import com.nordator.app.network.data.checkout.request.ConfirmationCodeRequest
import com.nordator.app.network.data.checkout.request.PaymentRequest
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.presentation.checkout.data.Reservations
import com.nordator.app.presentation.screens.checkout.data.Customer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// PaymentViewModel's members that the checkout step (CheckoutViewModel) and the balance top-up sheet
// (PaymentBottomSheetFragment, TopUpViewModel) call.

/** A payment error's message, a string resource (the checkout step observes it as viewModelState). */
val PaymentViewModel.errorMessage get() = viewModelState

/** The order of the chosen product, date and passengers for the payment user, with the applied promo. */
fun PaymentViewModel.orderRequest(clickId: String?, affiliateName: String?): PaymentRequest {
    val user = paymentUser.value
    return PaymentRequest("card", product.value?.id ?: 0, formatFromDate(reservationDate.value), formatToDate(endDate.value),
        arrayListOf(Reservations(passengers.value ?: ArrayList())),
        Customer(listOfNotNull(user?.firstName, user?.lastName).joinToString(" "), user?.email.orEmpty(), user?.phoneNumber.orEmpty()),
        currencyProvider.getCurrency().name, discountResponse?.promotion?.code, clickId, affiliateName)
}

/** Creates the order of request on the backend: the created order, or null when it failed. */
suspend fun PaymentViewModel.createOrder(request: PaymentRequest) =
    (withContext(Dispatchers.IO) { paymentDataLambda(checkoutRepository, request) } as? Success)?.value as PaymentData?

/** The backend's answer on the state of order, or null when the call failed. */
suspend fun PaymentViewModel.orderState(order: PaymentData) = (withContext(Dispatchers.IO) {
    confirmationCodeLambda(checkoutRepository, ConfirmationCodeRequest(order.id, ConfirmationCode(order.confirmationCode.orEmpty())))
} as? Success)?.value

/**
 * Creates the order of the chosen product (the top-up's plan) for the payment user and passengers, keeps it as
 * paymentData and hands it to callback (when it failed, the error message is set and callback is not called); onDone runs last.
 */
suspend fun PaymentViewModel.processPayment(clickId: String?, affiliateName: String?, callback: (PaymentData?) -> Unit, onDone: () -> Unit) {
    val created = createOrder(orderRequest(clickId, affiliateName))
    if (created == null) viewModelState.value = R.string.errors_something_went_wrong
    paymentData.value = created
    created?.let(callback)
    onDone()
}

/** Asks the backend whether the order in paymentData is paid: onPaid runs if so, else the payment's error shows. */
fun PaymentViewModel.checkOrderPaid(onPaid: () -> Unit) {
    val order = paymentData.value ?: return
    viewModelScope.launch {
        val answer = orderState(order) as PaymentResponse?
        if (answer?.status == "done") onPaid() else viewModelState.value = R.string.payment_failed
    }
}

/** Google Pay's activation answer: Google Pay can pay once it was activated. */
fun PaymentViewModel.onGoogleActivationResult(resultCode: Int) {
    isProcessing.value = resultCode == Activity.RESULT_OK
}

/** Google Pay's payment answer: without its data the payment failed; with it, the order's state is asked. */
fun PaymentViewModel.handlePaymentResult(data: Intent?) {
    if (data == null) viewModelState.value = R.string.payment_failed else checkOrderPaid {}
}

/** Google Pay's card answer, handled as its payment answer. */
fun PaymentViewModel.handleGooglePay(context: Context, data: Intent?, activationLauncher: ActivityResultLauncher<Intent>) = handlePaymentResult(data)
