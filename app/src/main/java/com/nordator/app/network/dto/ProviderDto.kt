/*
 * Gson model of a provider that maps the JSON key user_id to userId.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProviderDto(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("name") val name: String
)
