/*
 * One pricing category inside an availability slot, with its identifier, display label, own
 * capacity and price as a double.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProductAvailabilityVariantSchemaDto(
    @SerializedName("pricing_category_id") val pricingCategoryId: String,
    @SerializedName("label") val label: String,
    @SerializedName("capacity") val capacity: Int,
    @SerializedName("price") val price: Double,
)
