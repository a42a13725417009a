/*
 * The final feed row asking for a tour review. Its view type is always REVIEW.
 */
package com.nordator.app.presentation.newfeed.data

import com.nordator.app.db.data.Event

data class ReviewItem(
    val event: Event? = null
) : StepItem {
    override val itemViewType: StepItemType
        get() = StepItemType.REVIEW
}
