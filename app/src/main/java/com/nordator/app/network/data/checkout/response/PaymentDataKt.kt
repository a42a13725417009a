/*
 * True only for a non-null payment priced exactly 0.0 with no clientSecret.
 */
package com.nordator.app.network.data.checkout.response

fun PaymentData?.isFree(): Boolean =
    (this?.clientSecret.isNullOrEmpty()).and(this?.price == 0.0)
