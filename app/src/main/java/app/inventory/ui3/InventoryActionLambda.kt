/*
 * Wraps one inventory item and an action index as a no-argument function. Calling it turns the
 * index into a GenerationAction that carries the item and hands that action to the callback.
 */
package app.inventory.ui3

import app.aigeneration.CheckGenerationProgress
import app.aigeneration.CopyLink
import app.aigeneration.DeleteTour
import app.aigeneration.GenerationAction
import app.aigeneration.OnFinishTourClick
import app.aigeneration.ShareTour
import app.aigeneration.StartDownloadingTourOrOpen
import app.aigeneration.StartOrStopDownloadingTour
import com.nordator.app.presentation.common.data.InventoryItem

class InventoryActionLambda(
    private val callback: (GenerationAction) -> Unit,
    private val item: InventoryItem?,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Indexes 0 through 5 each pick one action, so 3 sends ShareTour(item). Any other index,
        // negative ones included, sends OnFinishTourClick, which asserts the item is non-null and
        // throws NullPointerException when it is null.
        when (actionIndex) {
            0 -> callback(CheckGenerationProgress(item))
            1 -> callback(StartDownloadingTourOrOpen(item))
            2 -> callback(CopyLink(item))
            3 -> callback(ShareTour(item))
            4 -> callback(StartOrStopDownloadingTour(item))
            5 -> callback(DeleteTour(item))
            else -> callback(OnFinishTourClick(item!!))
        }
    }
}
