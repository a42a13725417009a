package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName

/** The point of a route stop. */
data class Location(
    @SerializedName("lat") var lat: Double? = null,
    @SerializedName("lng") var lng: Double? = null
)
