/*
 * A checkable filter row: text is shown, and selected is mutable so the adapter can store the
 * user's tick in place.
 */
package com.nordator.app.presentation.screens.city.data

data class CheckboxItem(
    val id: Int? = null,
    var selected: Boolean = false,
    val slug: String = "",
    val code: String = "",
    val text: String,
    val amount: Int = 0,
    val from: Int? = null,
    val to: Int? = null
) : FilterItem {
    override val viewType: FilterItemType
        get() = FilterItemType.CHECKBOX

}
