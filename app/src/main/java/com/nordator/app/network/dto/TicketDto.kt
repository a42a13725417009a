/*
 * Gson model of a ticket: an id, a venue name and four boolean flags, each read from the JSON key
 * of the same name.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TicketDto(
    @SerializedName("id") val id: Int,
    @SerializedName("venueName") val venueName: String,
    @SerializedName("hasTimeslots") val hasTimeslots: Boolean,
    @SerializedName("isTiqets") val isTiqets: Boolean,
    @SerializedName("autoConfirmation") val autoConfirmation: Boolean,
    @SerializedName("skipTheLine") val skipTheLine: Boolean
)
