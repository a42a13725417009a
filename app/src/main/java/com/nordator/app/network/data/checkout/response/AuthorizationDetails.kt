/*
 * Authorization data that Gson reads from a checkout response: the auth code, rrn and a nested
 * three_d_secure block.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

/**
 * threeDSecure starts as an empty ThreeDSecure but stays nullable, so callers still need null
 * checks.
 */
data class AuthorizationDetails (

    @SerializedName("auth_code") var authCode            : String?          = null,
    @SerializedName("rrn") var rrn                : String?          = null,
    @SerializedName("three_d_secure") var threeDSecure      : ThreeDSecure?    = ThreeDSecure()

)
