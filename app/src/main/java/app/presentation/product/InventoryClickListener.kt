package app.presentation.product

import android.view.View
import com.nordator.app.presentation.common.data.InventoryItem

class InventoryClickListener(
    owner: Any?,
    val item: InventoryItem,
    val type: Int,
) : View.OnClickListener {
    /**
     * Clicks on this listener have no effect; item and type are only stored.
     */
    override fun onClick(view: View?) {
        // No action is bound to these clicks.
    }
}
