/*
 * Gson request body carrying a username and password, both required and non-null.
 */
package com.nordator.app.network.data.auth.request

import com.google.gson.annotations.SerializedName

data class CredentialsRequest(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String
)
