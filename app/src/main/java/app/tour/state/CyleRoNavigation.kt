package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class CyleRoNavigation(
    val item: InventoryItem?
) : TourNavigation {
    /**
     * Uses the label "NavigateToCyleRo"; a null item prints as "null".
     */
    override fun toString(): String = "NavigateToCyleRo(item=$item)"
}
