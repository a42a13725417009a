/*
 * Provides a summary row with an icon and text, visible by default, shown with the DESCRIPTION
 * layout.
 */
package com.nordator.app.presentation.checkout.data

data class DescriptionItem(
	override val visible: Boolean = true,
	val iconId: Int,
	val description: String
) : SummaryItem {
	override fun getViewType(): SummaryItemType = SummaryItemType.DESCRIPTION
}
