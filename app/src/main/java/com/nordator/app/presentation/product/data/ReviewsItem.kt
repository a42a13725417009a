/*
 * A list row carrying the full product for the rating and reviews block; the listener is optional
 * and isBigText defaults to false.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import com.nordator.app.network.data.store.response.ProductFull
import app.text.ProductReceiver as ReviewsItemListener

data class ReviewsItem(
        val isBigText: Boolean = false,
        val product: ProductFull,
        val listener: ReviewsItemListener? = null
) : ListItem {
    override fun getViewType() = ItemViewType.RATING_REVIEW
}
