package com.nordator.app.presentation.product.data

import com.nordator.app.network.data.store.response.Review

/**
 * Wraps a single review; compared by the review's own equality.
 */
data class ReviewItem(val review: Review) : ProductItems {
    override val viewType: ProductItemType
        get() = ProductItemType.REVIEW
}
