/*
 * Holds a tour summary read from JSON, in which only duration is declared nullable; id, distance
 * and author are non-null.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TourDto(
    @SerializedName("id") val id: Int,
    @SerializedName("duration") val duration: DurationDto?,
    @SerializedName("distance") val distance: String,
    @SerializedName("author") val author: AuthorDto,
)
