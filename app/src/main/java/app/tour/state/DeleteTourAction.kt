/*
 * Tour action asking to delete the given, possibly null, inventory item.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class DeleteTourAction(
    val item: InventoryItem?
) : TourAction() {
    override fun toString(): String = "DeleteTour(item=$item)"
}
