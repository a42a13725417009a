/*
 * Carries hour and minute values that Gson reads from JSON; either may be null.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TimeslotTimeDto(
    @SerializedName("hour") val hour: Int?,
    @SerializedName("minute") val minute: Int?,
)
