package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Отзыв с общей и частными оценками. */
@Keep
data class ReviewDto(
    @SerializedName("text") val text: String?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("rating") val rating: Int?,
    @SerializedName("content_rating") val contentRating: Int?,
    @SerializedName("navigation_rating") val navigationRating: Int?,
    @SerializedName("audio_rating") val audioRating: Int?,
    @SerializedName("recommendation_rating") val recommendationRating: Int?
)
