package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName
import com.nordator.app.network.data.store.response.Coords

/** The area a tour covers, as its south-west (min) and north-east (max) corners. */
data class Boundaries(
    @SerializedName("coordinates") var coordinates: Coordinates? = null
) {
    data class Coordinates(
        @SerializedName("min") var min: Coords? = null,
        @SerializedName("max") var max: Coords? = null
    )
}
