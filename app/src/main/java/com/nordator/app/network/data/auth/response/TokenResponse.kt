package com.nordator.app.network.data.auth.response

import com.google.gson.annotations.SerializedName

/**
 * A signed-in session: the user's id and the access token sent with later calls.
 */
data class TokenResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("token")
    val token: String
)
