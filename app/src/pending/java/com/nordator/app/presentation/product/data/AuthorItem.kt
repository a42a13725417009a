package com.nordator.app.presentation.product.data

import com.nordator.app.network.data.store.response.ProductFull

import listeners.AuthorListener

/**
 * A list row holding the product and a listener; its view type is AUTHOR.
 */
data class AuthorItem(val product: ProductFull,
                      val listener: AuthorListener) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.AUTHOR

}
