/*
 * A text summary row that is visible by default and whose view type is always TEXT.
 */
package com.nordator.app.presentation.screens.checkout.data

data class TextItem(
    override val visible: Boolean = true,
    val description: String
) : SummaryItem {
    override val viewType: SummaryItemType get() = SummaryItemType.TEXT
}
