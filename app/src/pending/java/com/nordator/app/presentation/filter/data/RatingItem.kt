/*
 * RATING filter row whose selected flag can change and starts as false.
 */
package com.nordator.app.presentation.filter.data

data class RatingItem(var selected: Boolean = false) : FilterItem {
    override val viewType: FilterItemType
        get() = FilterItemType.RATING
}
