package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A meeting or end point: its address and location, either may be absent. */
@Keep
data class MeetingPointDto(
    @SerializedName("address") val address: String?,
    @SerializedName("location") val location: GeoPointDto?
)
