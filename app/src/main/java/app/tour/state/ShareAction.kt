/*
 * Tour action asking to share a nullable inventory item.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class ShareAction(
    val item: InventoryItem?
) : TourAction() {
    override fun toString(): String = "Share(item=$item)"
}
