/*
 * Action asking the view model to poll an item's generation progress.
 */
package app.aigeneration

import com.nordator.app.presentation.common.data.InventoryItem

data class CheckGenerationProgress(val item: InventoryItem?) : GenerationAction()
