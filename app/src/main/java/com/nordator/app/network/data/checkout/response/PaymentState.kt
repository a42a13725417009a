package com.nordator.app.network.data.checkout.response

/**
 * Private to this file, so nothing outside it can use these state strings.
 */
private enum class PaymentState(val state: String) {
    PAYMENT_STATUS_SUCCEEDED("succeeded"),
    PAYMENT_STATUS_PENDING("pending"),
    PAYMENT_STATUS_CANCELED("canceled"),
}
