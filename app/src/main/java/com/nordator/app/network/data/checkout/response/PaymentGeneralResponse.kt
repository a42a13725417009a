/*
 * Gson wrapper mapping the JSON "data" key to a PaymentYookassa.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class PaymentGeneralResponse(
    @SerializedName("data")
    val data: PaymentYookassa
)
