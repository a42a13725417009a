/*
 * Card model for one attraction that reuses the horizontal-list base but reports the ATTRACTION
 * view type, carrying the response and its listener.
 */
package com.nordator.app.presentation.product.data

import com.nordator.app.network.data.store.response.AttractionResponse

import listeners.AttractionListener

data class AttractionItem(override val isPopular: Boolean = false,
                          val attraction: AttractionResponse,
                          val listener: AttractionListener) : HorRecyclerItem() {
    override val viewType: ProductItemType
        get() = ProductItemType.ATTRACTION
}
