/*
 * Holds one checkbox filter option with its selection state, optional id, count and range.
 */
package com.nordator.app.presentation.filter.data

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

    /**
     * Constant for every instance, whatever the constructor values.
     */
    override val viewType: FilterItemType
        get() = FilterItemType.CHECKBOX
}
