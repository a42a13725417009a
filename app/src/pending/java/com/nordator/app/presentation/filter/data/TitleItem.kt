/*
 * TITLE filter row that carries only its fixed text.
 */
package com.nordator.app.presentation.filter.data

data class TitleItem(val text: String) : FilterItem {
    override val viewType: FilterItemType
        get() = FilterItemType.TITLE
}
