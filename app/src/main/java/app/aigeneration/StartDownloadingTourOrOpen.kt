/*
 * Generation action carrying a possibly null inventory item.
 */
package app.aigeneration

import com.nordator.app.presentation.common.data.InventoryItem

data class StartDownloadingTourOrOpen(val item: InventoryItem?) : GenerationAction()
