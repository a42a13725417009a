package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An author profile with rating and optional provider. */
@Keep
data class AuthorDto(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("name") val name: String,
    @SerializedName("bio") val bio: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("rating") val rating: Double,
    @SerializedName("ratings_count") val ratingsCount: Int?,
    @SerializedName("year_since") val yearSince: String,
    @SerializedName("provider") val provider: ProviderDto?
)
