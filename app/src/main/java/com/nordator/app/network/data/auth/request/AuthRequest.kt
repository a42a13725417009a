/*
 * Gson request body for authentication, in which only the email is required.
 */
package com.nordator.app.network.data.auth.request

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("username")
    val email: String,
    @SerializedName("next")
    val next: String? = null
)
