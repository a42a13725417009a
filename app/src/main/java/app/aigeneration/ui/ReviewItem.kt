/*
 * List row wrapping one review, shown with the REVIEW view type.
 */
package app.aigeneration.ui

import com.nordator.app.network.data.author.Review

data class ReviewItem(val review: Review) : ListItem {
    override fun getViewType(): ItemViewType = ItemViewType.REVIEW
}
