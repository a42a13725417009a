/*
 * Money amount that Gson reads from JSON, with currency and value both kept as optional strings.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class Amount (
    @SerializedName("currency") var currency : String? = null,
    @SerializedName("value") var value : String? = null
)
