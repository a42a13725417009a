package app.text

import app.aigeneration.ui.ListItem
import com.nordator.app.presentation.product.data.MapItem

/**
 * Checks whether a list item is a map item.
 */
class MapItemCheck(private val mode: Int) : (ListItem) -> Boolean {
    /**
     * Both modes accept only MapItem instances.
     */
    override fun invoke(item: ListItem): Boolean = when (mode) {
        0 -> item is MapItem
        else -> item is MapItem
    }

    companion object {
        val mapItemFilter = MapItemCheck(0)
        val mapItemFilterCopy = MapItemCheck(1)
    }
}
