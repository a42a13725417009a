/*
 * Base model for horizontally scrolling product rows, where every field defaults to false or null
 * and subclasses such as AttractionItem override viewType.
 */
package com.nordator.app.presentation.product.data

import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.network.data.store.response.Product

open class HorRecyclerItem(open val isPopular: Boolean = false,
                           open val cardHeight: Int? = null,
                           open val attractions: ArrayList<AttractionResponse>? = null,
                           open val populars: List<Product>? = null
): ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.HOR_RECYCLER

}
