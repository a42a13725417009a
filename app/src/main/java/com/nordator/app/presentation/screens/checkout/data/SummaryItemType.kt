/*
 * Kinds of summary rows, each carrying a distinct integer code.
 */
package com.nordator.app.presentation.screens.checkout.data

enum class SummaryItemType(val type: Int) {
    DESCRIPTION(1),
    TEXT(2),
    INFO(3)
}
