/*
 * Holds payment details that Gson parses from the annotated JSON keys. Its string fields are
 * nullable, and isFree reads clientSecret and price to detect a free payment.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class PaymentData(
    @SerializedName("confirmationCode")
    val confirmationCode: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("price")
    val price: Double,
    @SerializedName("exists")
    val exists: Boolean,
    @SerializedName("paid")
    val paid: Boolean,
    @SerializedName("confirmation_token")
    val confirmationToken: String?,
    @SerializedName("publishableKey")
    val publishableKey: String?,
    @SerializedName("clientSecret")
    val clientSecret: String?
)
