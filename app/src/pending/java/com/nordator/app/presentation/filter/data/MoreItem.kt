/*
 * MORE filter row with a mutable expanded flag and an item count that defaults to zero.
 */
package com.nordator.app.presentation.filter.data

data class MoreItem(var expanded: Boolean = false, val itemsCount: Int = 0) : FilterItem {
    override val viewType: FilterItemType
        get() = FilterItemType.MORE
}
