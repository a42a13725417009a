package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An attraction with its preview image and the number of items it holds. */
@Keep
data class AttractionDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("preview") val preview: String,
    @SerializedName("itemsCount") val itemsCount: Int
)
