/*
 * Provides a summary row that has no default visibility and an optional description, shown with
 * the INFO layout.
 */
package com.nordator.app.presentation.checkout.data

data class InfoItem(
	override val visible: Boolean,
	val iconId: Int,
	val text: String,
	val description: String = ""
) : SummaryItem {
	override fun getViewType(): SummaryItemType = SummaryItemType.INFO
}
