package com.nordator.app.network.data.checkout.response

/**
 * The payment state strings that the isCanceled/isPending/isSucceeded checks compare against.
 */
internal enum class PaymentState(val state: String) {
    PAYMENT_STATUS_SUCCEEDED("succeeded"),
    PAYMENT_STATUS_PENDING("pending"),
    PAYMENT_STATUS_CANCELED("canceled"),
}
