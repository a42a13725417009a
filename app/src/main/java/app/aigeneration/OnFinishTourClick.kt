/*
 * Action opening the finish-order screen for a non-null inventory item.
 */
package app.aigeneration

import com.nordator.app.presentation.common.data.InventoryItem

data class OnFinishTourClick(val inventory: InventoryItem) : GenerationAction()
