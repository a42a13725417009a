/*
 * Gson model for one store pricing category tied to a variant. It carries a double price, an
 * integer capacity and a label that defaults to empty.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class StoreCategoryResponse(

    @SerializedName("pricingCategoryId")
    val pricingCategoryId: String,

    @SerializedName("variantId")
    val variantId: Int,

    @SerializedName("price")
    val price: Double,

    @SerializedName("capacity")
    val capacity: Int,

    @SerializedName("label")
    val label: String = ""
)
