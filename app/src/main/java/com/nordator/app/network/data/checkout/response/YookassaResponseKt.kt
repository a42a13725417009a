/*
 * Null-safe, case-sensitive checks of YookassaCreated.status against PaymentState state strings.
 */
package com.nordator.app.network.data.checkout.response

/**
 * A null receiver or status compares as null, matching only a null state.
 */
fun YookassaCreated?.isCanceled(): Boolean {
    return this?.status.equals(PaymentState.PAYMENT_STATUS_CANCELED.state)
}

fun YookassaCreated?.isPending(): Boolean {
    return this?.status.equals(PaymentState.PAYMENT_STATUS_PENDING.state)
}
fun YookassaCreated?.isSucceeded(): Boolean {
    return this?.status.equals(PaymentState.PAYMENT_STATUS_SUCCEEDED.state)
}
