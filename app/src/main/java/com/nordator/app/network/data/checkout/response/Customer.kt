package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

/** The customer a payment was made for. */
data class Customer(
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("phone") var phone: String? = null
)
