/*
 * Action that sends an item to the share-tour screen destination.
 */
package app.aigeneration

import com.nordator.app.presentation.common.data.InventoryItem

data class ShareTour(val item: InventoryItem?) : GenerationAction()
