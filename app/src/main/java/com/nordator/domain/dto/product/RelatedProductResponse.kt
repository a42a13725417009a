/*
 * Gson-mapped related product with id, slug, name, preview, numeric type and two prices, embedding
 * its currency as a nested object.
 */
package com.nordator.domain.dto.product

import com.google.gson.annotations.SerializedName

/**
 * Only upsellDiscount is declared nullable, so callers must handle its absence.
 */
data class RelatedProductResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("preview")
    val preview: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("price")
    val price: Float,
    @SerializedName("exprice")
    val exprice: Float,
    @SerializedName("currency")
    val currency: RelatedProductCurrencyResponse,
    @SerializedName("upsellDiscount")
    val upsellDiscount: Float?,
)
