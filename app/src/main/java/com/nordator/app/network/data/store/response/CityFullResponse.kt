/*
 * Holds a city's JSON payload as parsed by Gson, including its categories and attractions, and is
 * Serializable so the whole object can go through Java serialization.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName
import com.nordator.app.presentation.common.data.Category
import java.io.Serializable

data class CityFullResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("preview")
    val preview: String?,
    @SerializedName("itemsCount")
    val itemsCount: Int?,
    @SerializedName("categories")
    val categories: ArrayList<Category>,
    @SerializedName("attractions")
    val attractions: ArrayList<AttractionResponse>
): Serializable {
    /**
     * True only when preview has a non-whitespace character; null, empty and blank strings all
     * count as no preview.
     */
    val hasPreview
        get() = !preview.isNullOrBlank()
}
