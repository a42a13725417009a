/*
 * Tracks one pricing category's label, tour and ticket prices, capacity and amount for checkout.
 * mergePriceAndCapacity overwrites the mutable prices and capacity from timeslot and product data.
 */
package com.nordator.app.presentation.checkout.data

import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.tourPrice

data class StoreCategory constructor(val pricingCategoryId: String,
                                     var tourPrice: Double,
                                     var ticketPrice : Double,
                                     val label: String,
                                     var capacity: Int = -1,
                                     val description: String,
                                     val currency: String?,
                                     val currencyCode: String?,
                                     var amount: Int = 0,
                                     var validWithIds: ArrayList<String> = arrayListOf()) {

    /**
     * Only the first timeslot whose price map holds this category is used; if none has it, both
     * prices and the capacity keep their old values.
     */
    fun mergePriceAndCapacity(timeslotsList: List<Timeslot>?, product: ProductFull?) {
        timeslotsList?.find { it.price?.containsKey(pricingCategoryId) ?: false }?.let { timeslot ->
            capacity = timeslot.capacity
            // A missing product or missing tour price sets tourPrice to 0.0 rather than keeping
            // its old value.
            tourPrice = product?.tourPrice(pricingCategoryId) ?: 0.0

            // The ticket price is the timeslot total minus the tour price, so a total of 50 with a
            // tour price of 20 gives 30. If the timeslot value is null, it falls back to the
            // product ticket category's price, and then to 0.0.
            ticketPrice = timeslot.price?.get(pricingCategoryId)?.let {
                it.toDouble() - (product?.tourPrice(pricingCategoryId) ?: 0.0)
            } ?: product?.ticket?.pricingCategories?.find {
                it.pricingCategoryId == pricingCategoryId
            }?.price ?: 0.0
        }
    }
}
