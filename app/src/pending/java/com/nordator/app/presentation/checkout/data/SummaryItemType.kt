package com.nordator.app.presentation.checkout.data

/**
 * View types for summary rows, each carrying its own integer code.
 */
enum class SummaryItemType(val type: Int) {
    DESCRIPTION(1),
    TEXT(2),
    INFO(3),
}
