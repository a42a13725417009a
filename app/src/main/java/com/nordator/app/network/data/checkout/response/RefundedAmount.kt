/*
 * Gson model of a refunded sum, with currency and value both kept as raw strings.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class RefundedAmount(
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("value")
    var value: String? = null
)
