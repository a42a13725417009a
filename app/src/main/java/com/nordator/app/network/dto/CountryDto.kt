package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The country a product belongs to. */
@Keep
data class CountryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
