/*
 * Gson wrapper mapping the JSON "data" key to a PaymentResponse.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("data")
    val data: PaymentResponse
)
