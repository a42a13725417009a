/*
 * List row for a product map preview that pairs the full product with its MapListener.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import com.nordator.app.network.data.store.response.ProductFull

import listeners.MapListener

data class MapItem(val product: ProductFull,
                   val listener: MapListener
) : ListItem {
    override fun getViewType() = ItemViewType.MAP_PREVIEW
}
