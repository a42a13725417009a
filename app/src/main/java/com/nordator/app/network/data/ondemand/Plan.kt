/*
 * Holds a plan's promo text and token count, which Gson reads from the token_amount key.
 */
package com.nordator.app.network.data.ondemand

import com.google.gson.annotations.SerializedName

data class Plan(
    val id: Int? = null,
    @SerializedName("token_amount") val tokenAmount: Int? = null,
    val promoText: String? = null,
)
