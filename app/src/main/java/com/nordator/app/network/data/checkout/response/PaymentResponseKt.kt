/*
 * Case-sensitive status checks, where a null response acts like a null status.
 */
package com.nordator.app.network.data.checkout.response

fun PaymentResponse?.isDone() = this?.status.equals(Status.Done.state, ignoreCase = false)

fun PaymentResponse?.isPending() = this?.status.equals(Status.PENDING.state, ignoreCase = false)
