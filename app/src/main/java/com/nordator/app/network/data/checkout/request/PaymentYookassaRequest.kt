/*
 * Gson body pairing a payment token with a payment id, local price and return URL, all nullable.
 */
package com.nordator.app.network.data.checkout.request

import com.google.gson.annotations.SerializedName

data class PaymentYookassaRequest(
    @SerializedName("payment_token")
    val paymentToken: String?,
    @SerializedName("id")
    val paymentId: Int?,
    @SerializedName("local_price")
    val price: Double?,
    @SerializedName("return_url")
    val returnUrl: String?,
)
