/*
 * Action that starts or stops a tour download; it logs as StartOrStopDownloadingTour.
 */
package app.tour.state

import com.nordator.app.presentation.common.data.InventoryItem

data class ToggleDownloadAction(
    val item: InventoryItem?
) : TourAction() {
    override fun toString(): String = "StartOrStopDownloadingTour(item=$item)"
}
