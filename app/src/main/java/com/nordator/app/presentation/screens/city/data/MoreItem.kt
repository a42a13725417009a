/*
 * A More row: the adapter flips expanded in place, and itemsCount minus three gives how many rows
 * above it collapse.
 */
package com.nordator.app.presentation.screens.city.data

data class MoreItem(
    var expanded: Boolean = false,
    val itemsCount:Int = 0
):FilterItem{
    override val viewType: FilterItemType
        get() = FilterItemType.MORE
}
