package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A booked pricing category with the number of people booked in it. */
@Keep
data class PricingCategoryDto(
    @SerializedName("pricing_category_id") val pricingCategoryId: Int?,
    @SerializedName("capacity") val capacity: Int?
)
