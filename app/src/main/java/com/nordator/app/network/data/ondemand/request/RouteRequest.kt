/*
 * Describes the request body for generating a route: audio provider, voice, language, themes,
 * candidate and selected places, a start and optional end point, and the number of stops.
 */
package com.nordator.app.network.data.ondemand.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.domain.dto.base.TourPlace

@Keep
data class RouteRequest(
    @SerializedName("audioProvider")
    val audioProvider: String,
    @SerializedName("generationType")
    val generationType: String,
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("radius")
    val radius: Float?,
    @SerializedName("places")
    val places: List<TourPlace>,
    @SerializedName("selectedPlaces")
    val selectedPlaces: List<String>,
    @SerializedName("startingPoint")
    val startingPoint: PlacePoint,
    @SerializedName("voice")
    val voice: String,
    @SerializedName("themes")
    val themes: List<Int>,
    @SerializedName("endingPoint")
    val endingPoint: PlacePoint? = null,
    @SerializedName("numberOfStops")
    val numberOfStops: Int = 15
)
