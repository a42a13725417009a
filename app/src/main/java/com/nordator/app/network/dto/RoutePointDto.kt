/*
 * Gson model of one route point; every field is nullable, so absent JSON keys yield null.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RoutePointDto(
    @SerializedName("address") val address: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("location") val location: GeoPointDto?,
)
