package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** One product image, as a preview and a full-size URL. */
@Keep
data class ImageFileDto(
    @SerializedName("preview") val preview: String,
    @SerializedName("full") val full: String
)
