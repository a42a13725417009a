/*
 * Models one availability row in a product list, bundling the product, an optional participant
 * count and date, a selection flag, and an AvailabilityListener for the row.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import com.nordator.app.network.data.store.response.ProductFull

import listeners.AvailabilityListener

/**
 * Participant count and date stay null until set; isSelected defaults to false.
 */
data class AvailabilityItem(val participantsCount: Int? = null,
                            val date: String? = null,
                            val isSelected: Boolean = false,
                            val product: ProductFull,
                            val listener: AvailabilityListener) : ListItem {

    /**
     * These rows report the TIMESLOT view type, which decides how the list lays them out.
     */
    override fun getViewType() = ItemViewType.TIMESLOT
}
