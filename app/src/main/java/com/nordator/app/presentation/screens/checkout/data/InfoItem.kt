/*
 * Summary row with an icon, text and an optional description that defaults to empty, whose view
 * type is always INFO.
 */
package com.nordator.app.presentation.screens.checkout.data

data class InfoItem(
    override val visible: Boolean,
    val iconId: Int,
    val text: String,
    val description: String = "",
) : SummaryItem {
    override val viewType: SummaryItemType
        get() = SummaryItemType.INFO
}
