package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

/**
 * The payment auth screen's states (written from its callers): the code being sent, the code's form (with the
 * server's answer to a wrong code), the code being checked, the payment confirmed, or the process failed.
 */
sealed class PaymentAuthState {
    object Loading : PaymentAuthState()
    data class Content(val processId: String, val codeLength: Int, val error: Throwable?) : PaymentAuthState()
    data class Progress(val content: Content) : PaymentAuthState()
    data class Success(val result: MetricsHolder) : PaymentAuthState()
    data class Failed(val error: Throwable) : PaymentAuthState()
}

/** What the payment auth screen hands to its logic, and what the kassa server's answers become. */
sealed class PaymentAuthAction {
    data class Started(val processId: String, val codeLength: Int) : PaymentAuthAction()
    data class Confirm(val code: String) : PaymentAuthAction()
    data class WrongCode(val error: Throwable) : PaymentAuthAction()
    data class Confirmed(val result: MetricsHolder) : PaymentAuthAction()
    data class Failed(val error: Throwable) : PaymentAuthAction()
}

/** Starts the payer's confirmation of a payment of [amount] (again, after a failure). */
data class LoadPaymentAuth(val amount: Amount, val testing: Boolean) : PaymentAuthAction()
