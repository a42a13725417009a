/*
 * Summary row with an icon and a description, visible by default, whose view type is always
 * DESCRIPTION.
 */
package com.nordator.app.presentation.screens.checkout.data

data class DescriptionItem(
    override val visible: Boolean = true,
    val iconId: Int,
    val description: String,
) : SummaryItem {
    override val viewType: SummaryItemType
        get() = SummaryItemType.DESCRIPTION
}
