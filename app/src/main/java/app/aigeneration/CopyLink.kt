/*
 * Action that sends an item to the copy-link screen destination.
 */
package app.aigeneration

import com.nordator.app.presentation.common.data.InventoryItem

data class CopyLink(val item: InventoryItem?) : GenerationAction()
