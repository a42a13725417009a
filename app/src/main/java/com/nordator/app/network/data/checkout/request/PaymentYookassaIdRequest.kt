/*
 * Carries one nullable identifier, serialized under the "yookassa_id" key.
 */
package com.nordator.app.network.data.checkout.request

import com.google.gson.annotations.SerializedName

data class PaymentYookassaIdRequest(
    @SerializedName("yookassa_id")
    val id: String?,
)
