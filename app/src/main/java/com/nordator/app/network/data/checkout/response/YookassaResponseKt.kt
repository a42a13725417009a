package com.nordator.app.network.data.checkout.response

/**
 * A null response or status gives false, because null.equals(...) is false for a non-null state.
 */
fun YookassaResponse?.isCanceled(): Boolean {
    return this?.data?.status.equals(PaymentState.PAYMENT_STATUS_CANCELED.state)
}

fun YookassaResponse?.isPending(): Boolean {
    return this?.data?.status.equals(PaymentState.PAYMENT_STATUS_PENDING.state)
}
fun YookassaResponse?.isSucceeded(): Boolean {
    return this?.data?.status.equals(PaymentState.PAYMENT_STATUS_SUCCEEDED.state)
}
