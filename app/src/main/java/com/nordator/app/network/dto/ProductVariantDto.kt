/*
 * Gson model of one pricing variant, with a label, a capacity, optional age bounds, a minimum
 * price and a list of ids.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductVariantDto(
    @SerializedName("pricing_category_id") val pricingCategoryId: String,
    @SerializedName("label") val label: String,
    @SerializedName("max_capacity") val maxCapacity: Int,
    @SerializedName("description") val description: String?,
    @SerializedName("min_age") val minAge: Int?,
    @SerializedName("max_age") val maxAge: Int?,
    @SerializedName("min_price") val minPrice: Double?,
    @SerializedName("valid_with_ids") val validWithIds: List<Int>?
)
