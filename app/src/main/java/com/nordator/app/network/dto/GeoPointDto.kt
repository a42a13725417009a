package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A point as GeoJSON coordinates (longitude, latitude). */
@Keep
data class GeoPointDto(
    @SerializedName("coordinates") val coordinates: List<Double>?
)
