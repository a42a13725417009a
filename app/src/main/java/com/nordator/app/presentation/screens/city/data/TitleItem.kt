/*
 * A header row that shows only its text; two titles with equal text are equal items.
 */
package com.nordator.app.presentation.screens.city.data

data class TitleItem(
    val text:String,
) : FilterItem {
    override val viewType: FilterItemType
        get() = FilterItemType.TITLE
}
