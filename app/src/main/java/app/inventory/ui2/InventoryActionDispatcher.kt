/*
 * Maps a numeric action code to one tour action built from the stored inventory item, and hands
 * that action to the callback when invoked. Because it is a no-argument function, it can be passed
 * directly as a click handler.
 */
package app.inventory.ui2

import app.tour.state.CancelTicketAction
import app.tour.state.DownloadTourAction
import app.tour.state.OpenHotDealsAction
import app.tour.state.OpenProductCardAction
import app.tour.state.OpenTicketAction
import app.tour.state.OpenTourAction
import app.tour.state.RateTourAction
import app.tour.state.ShareAction
import app.tour.state.ToggleDownloadAction
import app.tour.state.TourAction
import com.nordator.app.presentation.common.data.InventoryItem

public class InventoryActionDispatcher(
    val onAction: (TourAction) -> Unit,
    val item: InventoryItem,
    val actionType: Int
) : Function0<Unit> {
    public override fun invoke() {
        when (actionType) {
            // Codes 0 and 3 both build a RateTourAction, just as codes 1 and 5 both build a
            // CancelTicketAction.
            0 -> {
                val action = RateTourAction(item)
                onAction.invoke(action)
            }
            1 -> {
                val action = CancelTicketAction(item)
                onAction.invoke(action)
            }
            2 -> {
                val action = ShareAction(item)
                onAction.invoke(action)
            }
            3 -> {
                val action = RateTourAction(item)
                onAction.invoke(action)
            }
            4 -> {
                val action = OpenTicketAction(item)
                onAction.invoke(action)
            }
            5 -> {
                val action = CancelTicketAction(item)
                onAction.invoke(action)
            }
            6 -> {
                val action = ToggleDownloadAction(item)
                onAction.invoke(action)
            }
            7 -> {
                val action = OpenTourAction(item)
                onAction.invoke(action)
            }
            8 -> {
                val action = DownloadTourAction(item)
                onAction.invoke(action)
            }
            9 -> {
                val action = OpenHotDealsAction(item)
                onAction.invoke(action)
            }
            10 -> {
                // Code 10 opens the child product's card. If childProduct is null, the null id is
                // passed on unchanged.
                val action = OpenProductCardAction(item.childProduct?.id)
                onAction.invoke(action)
            }
            else -> {
                // Every code outside 0 to 10, for example -1 or 11, lands here and opens the main
                // product's card, with a null id when product is null.
                val action = OpenProductCardAction(item.product?.id)
                onAction.invoke(action)
            }
        }
    }
}
