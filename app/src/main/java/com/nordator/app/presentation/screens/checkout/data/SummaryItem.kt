/*
 * Summary rows expose a view type for rendering and a visibility flag.
 */
package com.nordator.app.presentation.screens.checkout.data

interface SummaryItem {
    val viewType: SummaryItemType
    val visible: Boolean
}
