/*
 * Gson-mapped currency nested inside a related product, giving its id, code, display symbol and
 * Float rate.
 */
package com.nordator.domain.dto.product

import com.google.gson.annotations.SerializedName

data class RelatedProductCurrencyResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("rate")
    val rate: Float,
    @SerializedName("code")
    val code: String,
    @SerializedName("symbol")
    val symbol: String,
)
