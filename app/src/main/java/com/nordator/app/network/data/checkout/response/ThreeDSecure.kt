/*
 * Records whether 3-D Secure was applied; null when not reported.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class ThreeDSecure(
    @SerializedName("applied")
    var applied: Boolean? = null
)
