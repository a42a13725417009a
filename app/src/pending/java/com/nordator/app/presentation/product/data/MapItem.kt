package com.nordator.app.presentation.product.data

import com.nordator.app.network.data.store.response.ProductFull

import listeners.MapListener

/**
 * A list row holding the product and a listener; its view type is MAP.
 */
data class MapItem(val product: ProductFull,
                   val listener: MapListener
) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.MAP
}
