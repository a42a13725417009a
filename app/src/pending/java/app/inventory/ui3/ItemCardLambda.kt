/*
 * Captures an inventory item, seven action callbacks and two display flags. When invoked during
 * composition, it forwards all of them unchanged to ProductPanel on the stored content object.
 */
package app.inventory.ui3

import androidx.compose.runtime.Composable
import com.nordator.app.presentation.common.data.InventoryItem

/**
 * Each slot goes to the ProductPanel parameter of the same name with no checks here, so swapping
 * two constructor arguments swaps which action fills which slot.
 */
class ItemCardLambda(
    private val content: InventoryItemComposables,
    private val item: InventoryItem,
    private val firstSlot: InventoryActionLambda,
    private val secondSlot: InventoryActionLambda,
    private val thirdSlot: InventoryActionLambda,
    private val fourthSlot: InventoryActionLambda,
    private val fifthSlot: InventoryActionLambda,
    private val sixthSlot: InventoryActionLambda,
    private val seventhSlot: InventoryActionLambda,
    private val showBadge: Boolean,
    private val showLabel: Boolean
) {
    /**
     * Every field is fixed at construction, so each call draws the same panel; showing another
     * item or slots needs a new instance.
     */
    @Composable
    fun invoke() {
        content.ProductPanel(
            item = item,
            firstSlot = firstSlot,
            secondSlot = secondSlot,
            thirdSlot = thirdSlot,
            fourthSlot = fourthSlot,
            fifthSlot = fifthSlot,
            sixthSlot = sixthSlot,
            seventhSlot = seventhSlot,
            showBadge = showBadge,
            showLabel = showLabel
        )
    }
}
