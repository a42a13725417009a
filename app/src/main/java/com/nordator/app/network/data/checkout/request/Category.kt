/*
 * Pricing category id with a capacity; Gson uses the property names as JSON keys.
 */
package com.nordator.app.network.data.checkout.request

data class Category(
    val pricingCategoryId: Int,
    val capacity: Int
)
