package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A tour duration in minutes, with its formatted text. */
@Keep
data class DurationDto(
    @SerializedName("min") val min: Int?,
    @SerializedName("max") val max: Int?,
    @SerializedName("formated") val formated: String?
)
