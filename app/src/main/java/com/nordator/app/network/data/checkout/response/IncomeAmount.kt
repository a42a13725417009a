/*
 * The same pair of optional currency and value strings as Amount, kept as its own Gson type.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class IncomeAmount (
    @SerializedName("currency") var currency : String? = null,
    @SerializedName("value") var value : String? = null
)
