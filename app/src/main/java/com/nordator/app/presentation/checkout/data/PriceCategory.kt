/*
 * Gson maps pricing_category_id and min_price into a category id and its minimum price.
 */
package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName

data class PriceCategory(@SerializedName("pricing_category_id") val categoryId: String,
                         @SerializedName("min_price") val price: Double)
