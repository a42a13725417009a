/*
 * Tour action asking to open a nullable inventory item as a tour.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class OpenTourAction(
    val item: InventoryItem?
) : TourAction() {
    override fun toString(): String = "OpenTour(item=$item)"
}
