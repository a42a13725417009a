/*
 * Maps every inventory item to the same fixed title string.
 */
package app.presentation.inventory

import com.nordator.app.presentation.common.data.InventoryItem

object InventoryTitle : (InventoryItem) -> String {
    override fun invoke(item: InventoryItem): String = "Inventory"
}
