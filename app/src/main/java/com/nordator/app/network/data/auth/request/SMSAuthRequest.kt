/*
 * Gson request body for phone sign-in, where phone is required and code and recaptcha default to
 * null.
 */
package com.nordator.app.network.data.auth.request

import com.google.gson.annotations.SerializedName

data class SMSAuthRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("recaptcha")
    val recaptcha: String? = null
)
