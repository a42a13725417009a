/*
 * Holds one pricing category at checkout, with its price, capacity, selected amount and compatible
 * category ids. mergePriceAndCapacity replaces the price with a timeslot-specific price when one
 * exists.
 */
package com.nordator.app.presentation.screens.checkout.data

import com.nordator.app.network.data.store.response.ProductFull
import kotlin.math.pow
import kotlin.math.round

data class StoreCategory(
    val pricingCategoryId: String,
    var price: Double,
    val label: String,
    var capacity: Int = -1,
    val description: String,
    val currency: String?,
    val currencyCode: String?,
    var amount: Int = 0,
    var validWithIds: ArrayList<String> = arrayListOf()
) {

    fun mergePriceAndCapacity(
        timeslotsList: List<Timeslot>?,
        product: ProductFull?,
    ) {
        // Takes the first timeslot whose price map has this category's id. If no timeslot matches
        // or its value is null, the price stays unchanged; a match such as 9.876 is stored as
        // 9.88.
        val timeslot = timeslotsList?.find { it.price?.containsKey(pricingCategoryId) == true }
        timeslot?.apply {
            val priceValue = price?.get(pricingCategoryId)
            // Rounded to two decimal places
            if (price != null && priceValue != null) this@StoreCategory.price =
                (round(priceValue.toDouble() * 10.0.pow(2)) / 10.0.pow(2))
        }

    }
}
