/*
 * Carries code, tourId and maxPlayers, all nullable; its JSON keys are camelCase, unlike the
 * snake_case keys in TourFullDto.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserBookingAccessDto(
    @SerializedName("code") val code: String?,
    @SerializedName("tourId") val tourId: Int?,
    @SerializedName("maxPlayers") val maxPlayers: Int?,
)
