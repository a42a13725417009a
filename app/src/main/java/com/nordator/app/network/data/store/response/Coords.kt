/*
 * Maps a JSON point's lng and lat fields onto two doubles.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

data class Coords(
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("lat")
    val lat: Double
)
