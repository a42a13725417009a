/*
 * A payment counts as free with no client secret and price exactly 0.0; null gives false.
 */
package com.nordator.app.network.data.checkout.response

fun PaymentYookassa?.isFree(): Boolean {
    return this?.clientSecret.isNullOrEmpty() && this?.price == 0.0
}
