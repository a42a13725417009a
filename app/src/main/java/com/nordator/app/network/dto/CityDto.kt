package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The city a product belongs to. */
@Keep
data class CityDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
