/*
 * List row wrapping a store product, shown with the PRODUCT view type.
 */
package app.aigeneration.ui

import com.nordator.app.network.data.store.response.Product

data class ProductItem(val product: Product) : ListItem {
    override fun getViewType(): ItemViewType = ItemViewType.PRODUCT
}
