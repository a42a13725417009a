package app.text

import android.view.View
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter
import product.items.ProductItem

/**
 * Opens the map dialog with the start or the finish coordinates of the product.
 */
class MapClickListener(
    private val holder: ProductAdapter.MapViewHolder,
    private val item: ProductItem,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 shows the start coordinates; any other mode shows the finish coordinates.
        when (mode) {
            0 -> {
                // getting initial coords for MapDialog
                val initialCoords = holder.binding.product?.locationWrapper?.coordinates
                ProductAdapter.MapViewHolder.showMapDialog(initialCoords, item.title)
            }
            else -> {
                // coordinates of the finish point
                ProductAdapter.MapViewHolder.showMapDialog(
                    holder.binding.product?.finishLocationWrapper?.coordinates,
                    item.title
                )
            }
        }
    }
}
