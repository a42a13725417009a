/*
 * Holds the detailed tour record that Gson builds from JSON: the TourDto fields plus title, media
 * size, event count, an AI flag, nested preview and bounding-circle objects, and route points as a
 * list of Double lists.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Only duration is declared nullable, but Gson sets fields by reflection, so a missing key can
 * still leave a non-null field null.
 */
@Keep
data class TourFullDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("duration") val duration: DurationDto?,
    @SerializedName("distance") val distance: String,
    @SerializedName("media_size") val mediaSize: Int,
    @SerializedName("events_count") val eventsCount: Int,
    @SerializedName("generated_by_ai") val generatedByAi: Boolean,
    @SerializedName("author") val author: AuthorDto,
    @SerializedName("audio_preview") val audioPreview: AudioPreviewDto,
    @SerializedName("bounding_circle") val boundingCircle: BoundingCircleDto,
    @SerializedName("route_points") val routePoints: List<List<Double>>,
)
