package base

import com.nordator.app.network.data.store.response.Product

/** A tap on a product card (ProductListAdapter): the screen opens the product page. */
interface ProductListener {
    fun onProductClick(product: Product)
}
