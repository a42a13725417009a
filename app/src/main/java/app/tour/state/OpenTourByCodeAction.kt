/*
 * Tour action to open a tour by code; the item defaults to null.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class OpenTourByCodeAction(
    val item: InventoryItem? = null
) : TourAction() {
    override fun toString(): String = "OpenTourByCode(item=$item)"
}
