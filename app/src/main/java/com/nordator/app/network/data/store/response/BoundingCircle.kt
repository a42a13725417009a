package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

/** The circle a tour's route lies in: its center and radius. */
data class BoundingCircle(
    @SerializedName("coords") val coords: Coords,
    @SerializedName("radius") val radius: Double
)
