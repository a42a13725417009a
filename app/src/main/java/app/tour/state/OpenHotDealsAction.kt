/*
 * Tour action asking to open hot deals from a nullable inventory item.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class OpenHotDealsAction(
    val item: InventoryItem?
) : TourAction() {
    override fun toString(): String = "OpenHotDeals(item=$item)"
}
