/*
 * Gson model of a checkout payment record: its id, price, exists and paid flags, and optional
 * confirmation and client credentials.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

/**
 * isFree reads clientSecret and price; the JSON keys mix camelCase and confirmation_token snake
 * case, so each key is fixed by SerializedName.
 */
data class PaymentYookassa(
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
