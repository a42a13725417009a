package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A city in the city list; name and product count may be absent. */
@Keep
data class CityListSchemaDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("preview") val preview: String?,
    @SerializedName("products_count") val productsCount: Int?
)
