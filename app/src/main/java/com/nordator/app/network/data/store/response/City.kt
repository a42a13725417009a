package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A city as the store lists it: its preview line and the number of items it holds. Stored
 * embedded in search items (columns id, name, preview, count).
 */
data class City(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("preview") val preview: String? = null,
    @SerializedName("count") val itemsCount: Int? = null
) : Serializable
