package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A titled audio clip given by its URL. */
@Keep
data class AudioPreviewDto(
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String
)
