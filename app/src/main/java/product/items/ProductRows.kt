package product.items

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem
import app.text.ProductReceiver
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.domain.dto.product.RelatedProductResponse

// The product page's list rows (ProductDetailFragment builds them, ProductAdapter shows them), with
// the fields their callers pass and read. Each reports the view type its holder is made for (BookingItem and
// ParticipantsItem, which the adapter binds in none, types of their own).

/** The product's card (its price and booking button). */
data class ProductItem(val product: ProductFull, val receiver: ProductReceiver?) : ListItem {
    override fun getViewType() = ItemViewType.PRODUCT
}

/** A horizontal list: the attractions to see, or (`dateCards`) the pricing categories. */
data class CardListItem(
    val dateCards: Boolean,
    val avatarHeight: Int = 0,
    val attractions: List<AttractionResponse>? = null,
    val span: List<StoreCategory>? = null,
) : ListItem {
    override fun getViewType() = ItemViewType.HORIZONTAL_RECYCLER
}

/** The booking panel: the tickets chosen, the date, whether it can be booked. */
data class BookingItem(val adults: Int, val date: String?, val condition: Boolean, val product: ProductFull, val reviewViewHelper: Any?) : ListItem {
    override fun getViewType() = ItemViewType.BOOKING
}

/** The participants chosen per pricing category (null before they load). */
data class ParticipantsItem(val categories: List<StoreCategory>?) : ListItem {
    override fun getViewType() = ItemViewType.PARTICIPANTS
}
/** Two related products side by side (ProductAdapter shows it; the page makes none yet). */
data class RelatedProductsItem(val products: List<RelatedProductResponse>) : ListItem {
    override fun getViewType() = ItemViewType.RELATED_PRODUCTS
}
