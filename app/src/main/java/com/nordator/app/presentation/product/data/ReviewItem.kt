/*
 * A list row wrapping one Review, shown with the COMMENT view type.
 */
package com.nordator.app.presentation.product.data

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem

import com.nordator.app.network.data.store.response.Review

data class ReviewItem(val review: Review) : ListItem {
    override fun getViewType() = ItemViewType.COMMENT
}
