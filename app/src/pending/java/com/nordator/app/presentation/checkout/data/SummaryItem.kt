package com.nordator.app.presentation.checkout.data

/**
 * Common contract for summary rows: a view type and a visibility flag.
 */
interface SummaryItem {
    fun getViewType(): SummaryItemType
    val visible: Boolean
}
