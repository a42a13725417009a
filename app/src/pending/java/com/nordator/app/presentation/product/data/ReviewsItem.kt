package com.nordator.app.presentation.product.data

import com.nordator.app.network.data.store.response.ProductFull
import listeners.ReviewsItemListener

/**
 * The nullable listener defaults to null, so this row can be built without click handling.
 */
data class ReviewsItem(
        val isBigText: Boolean = false,
        val product: ProductFull,
        val listener: ReviewsItemListener? = null
) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.REVIEWS
}
