/*
 * Generation action that also carries a possibly null inventory item.
 */
package app.aigeneration

import com.nordator.app.presentation.common.data.InventoryItem

data class StartOrStopDownloadingTour(val item: InventoryItem?) : GenerationAction()
