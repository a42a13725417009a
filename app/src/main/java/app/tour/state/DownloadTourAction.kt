/*
 * Tour action asking to download the tour of a nullable inventory item.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class DownloadTourAction(
    val item: InventoryItem?
) : TourAction() {
    override fun toString(): String = "DownloadTour(item=$item)"
}
