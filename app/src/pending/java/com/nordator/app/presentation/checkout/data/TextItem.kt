package com.nordator.app.presentation.checkout.data

/**
 * Summary row showing a plain description; it is visible by default and its view type is TEXT.
 */
data class TextItem(
    override val visible: Boolean = true,
    val description: String,
) : SummaryItem {
    override fun getViewType(): SummaryItemType = SummaryItemType.TEXT
}
