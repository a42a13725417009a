package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A product category. */
@Keep
data class CategoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String
)
