/*
 * Tour action asking to rate the tour of a nullable inventory item.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class RateTourAction(
    val item: InventoryItem?
) : TourAction() {
    override fun toString(): String = "RateTour(item=$item)"
}
