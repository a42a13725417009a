package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** One day of a product's availability calendar with the lowest price per pricing category. */
@Keep
data class ProductAvailabilityCalendarDto(
    @SerializedName("date") val date: ProductDaysDateDto,
    @SerializedName("status") val status: ProductAvailabilityCalendarStatusDto,
    @SerializedName("min_prices") val minPrices: List<ProductAvailabilityVariantSchemaDto>?
)
