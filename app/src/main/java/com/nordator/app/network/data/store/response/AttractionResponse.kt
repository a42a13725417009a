package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An attraction in a list, with its preview image and the number of products it holds. */
data class AttractionResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("preview") val preview: String? = null,
    @SerializedName("itemsCount") val itemsCount: Int? = null
) : Serializable
