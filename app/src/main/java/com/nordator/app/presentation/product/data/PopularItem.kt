/*
 * A horizontal-list row that ties a Product to its listener; isPopular defaults to true and the
 * view type is always POPULAR.
 */
package com.nordator.app.presentation.product.data

import com.nordator.app.network.data.store.response.Product
import listeners.PopularItemListener

data class PopularItem(override val isPopular: Boolean = true, val product: Product, val listener: PopularItemListener) : HorRecyclerItem() {
    override val viewType: ProductItemType
        get() = ProductItemType.POPULAR
}
