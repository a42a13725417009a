package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The center of a bounding circle. */
@Keep
data class CoordsDto(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double
)
