package com.nordator.app.network.data.checkout.response.common

import com.google.gson.annotations.SerializedName

/** The currency a payment or price is in. */
data class Currency(
    @SerializedName("code") var code: String? = null,
    @SerializedName("symbol") var symbol: String? = null
)
