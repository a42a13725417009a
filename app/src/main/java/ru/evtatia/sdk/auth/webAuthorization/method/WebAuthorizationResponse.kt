/*
 * Gson-deserialized response body carrying the single landing URL.
 */
package ru.evtatia.sdk.auth.webAuthorization.method

import com.google.gson.annotations.SerializedName

data class WebAuthorizationResponse(
    @SerializedName("landingUrl")
    val landingUrl: String,
)
