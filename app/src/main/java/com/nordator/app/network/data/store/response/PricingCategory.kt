/*
 * Holds one pricing category parsed by Gson, with each property bound to its JSON key by
 * @SerializedName.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

/**
 * The price property is read from the JSON key totalRetailPrice.
 */
data class PricingCategory(
	@SerializedName("pricingCategoryId")
	val pricingCategoryId: String,
	@SerializedName("variantId")
	val variantId: Int,
	@SerializedName("label")
	val label: String,
	@SerializedName("description")
	val description: String,
	@SerializedName("validWithIds")
	val validWithIds: ArrayList<String>,
	@SerializedName("totalRetailPrice")
	val price: Double
)
