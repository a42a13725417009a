/*
 * Gson fills these properties from the snake_case JSON keys named in each SerializedName
 * annotation.
 */
package com.nordator.app.network.data.product

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a no-argument constructor exists and keys missing from the JSON
 * leave null, or an empty validWithIds list.
 */
data class AvailabilityResponse(
    @SerializedName("max_capacity")
    var maxCapacity: Int? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("min_age")
    var minAge: Int? = null,
    @SerializedName("max_age")
    var maxAge: Int? = null,
    @SerializedName("pricing_category_id")
    var pricingCategoryId: String? = null,
    @SerializedName("variant_id")
    var variantId: String? = null,
    @SerializedName("valid_with_ids")
    var validWithIds: ArrayList<String> = arrayListOf()
)
