/*
 * Describes one place read from JSON, with its id, name, location, address, photo, rating and
 * optional group. The selected and types fields are var, so callers can change them in place after
 * parsing.
 */
package com.nordator.domain.dto.base

import com.google.gson.annotations.SerializedName

data class TourPlace(
    @SerializedName("place_id") val placeId: String,
    @SerializedName("name") val name: String,
    @SerializedName("location") val location: PlacePoint,
    @SerializedName("address") val address: String,
    @SerializedName("photo_url") val photoUrl: String,
    @SerializedName("rating") val rating: Float,
    @SerializedName("group") val group: Int?,
    @SerializedName("selected") var selected: Boolean,
    @SerializedName("types") var types: MutableList<String>
)
