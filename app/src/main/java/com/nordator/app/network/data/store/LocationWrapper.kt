package com.nordator.app.network.data.store

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A GeoJSON-style point: coordinates hold longitude first, then latitude.
 */
data class LocationWrapper(
    @SerializedName("coordinates")
    val coordinates: ArrayList<Double>? = null
) : Serializable {
    /** The longitude; throws when the coordinates are missing. */
    fun first(): Double = coordinates!![0]

    /** The latitude; throws when the coordinates hold fewer than two values. */
    fun second(): Double = coordinates!![1]
}
