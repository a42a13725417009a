/*
 * Holds one price, with the pricingCategoryId JSON field stored as id.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

data class SKU(
    @SerializedName("pricingCategoryId")
    val id: String,
    @SerializedName("price")
    val price: Double,
)
