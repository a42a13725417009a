/*
 * Action that deletes an item's tour and then runs the deletion callback.
 */
package app.aigeneration

import com.nordator.app.presentation.common.data.InventoryItem

data class DeleteTour(val item: InventoryItem?) : GenerationAction()
