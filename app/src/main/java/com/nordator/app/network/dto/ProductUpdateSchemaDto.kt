/*
 * Gson model of a product update in which only id is typed non-null, and every other field is
 * nullable, so an absent key reads as null.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductUpdateSchemaDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("distance") val distance: String?,
    @SerializedName("duration") val duration: ProductDurationDto?,
    @SerializedName("meeting_point") val meetingPoint: RoutePointDto?,
    @SerializedName("end_point") val endPoint: RoutePointDto?,
    @SerializedName("sights") val sights: List<ProductExperienceDto>?
)
