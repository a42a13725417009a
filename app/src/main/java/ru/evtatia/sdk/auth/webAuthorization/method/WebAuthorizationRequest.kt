/*
 * Gson-serialized request body carrying the single target URL.
 */
package ru.evtatia.sdk.auth.webAuthorization.method

import com.google.gson.annotations.SerializedName

data class WebAuthorizationRequest(
    @SerializedName("targetUrl")
    val targetUrl: String,
)
