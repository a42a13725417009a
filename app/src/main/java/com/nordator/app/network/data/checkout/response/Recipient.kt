/*
 * Gson-mapped account and gateway identifiers; both stay null when the JSON omits them.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class Recipient(
    @SerializedName("account_id") var accountId: String? = null,
    @SerializedName("gateway_id") var gatewayId: String? = null
)
