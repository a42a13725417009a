package com.nordator.app.network.data.checkout.response.common

import com.google.gson.annotations.SerializedName

/** The promotional code applied to a payment. */
data class Promotion(
    @SerializedName("code") var code: String? = null
)
