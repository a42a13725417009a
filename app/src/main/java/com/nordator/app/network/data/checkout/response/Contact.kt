/*
 * Passenger contact with an optional phone and fullName, which Gson reads from camelCase keys.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class Contact (
    @SerializedName("phone") var phone: String?= null,
    @SerializedName("fullName") var fullName: String?= null
)
