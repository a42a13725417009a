/*
 * Gson model of one availability slot, with its date, time, capacity and per-pricing-category
 * entries.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming the fields Gson fills reflectively.
 */
@Keep
data class ProductAvailabilityDto(
    @SerializedName("id") val id: Int,
    @SerializedName("date") val date: ProductDaysDateDto,
    @SerializedName("time") val time: ProductTimeDto,
    @SerializedName("capacity") val capacity: Int,
    @SerializedName("pricing_categories") val pricingCategories: List<ProductAvailabilityVariantSchemaDto>,
)
