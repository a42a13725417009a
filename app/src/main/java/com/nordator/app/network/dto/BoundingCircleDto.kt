package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A bounding circle given by its center coordinates and radius. */
@Keep
data class BoundingCircleDto(
    @SerializedName("coords") val coords: CoordsDto,
    @SerializedName("radius") val radius: Double
)
