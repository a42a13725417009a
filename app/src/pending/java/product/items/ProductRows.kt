package product.items

import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem
import app.text.ProductReceiver
import com.nordator.app.R
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.Review
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

// The product page's list rows (ProductDetailFragment builds them, ProductAdapter shows them), with
// the fields their callers pass and read. Each reports the view type its holder is made for.

/** The gallery: the cover first, then each image, `height` pixels high. */
data class ImageItem(val height: Int, val images: ArrayList<String>) : ListItem {
    override fun getViewType() = ItemViewType.IMAGE
}

/** The product's title with its favourite star. */
data class TitleFavoriteItem(val title: String, val condition: Boolean, val favoriteState: Boolean, val receiver: ProductReceiver?) : ListItem {
    override fun getViewType() = ItemViewType.PRODUCT_TITLE
}

/** The product's rating and price header; `reviews` marks the one that opens the reviews block. */
data class ReviewsItem(val reviews: Boolean, val product: ProductFull, val receiver: ProductReceiver?) : ListItem {
    override fun getViewType() = ItemViewType.RATING_REVIEW
}

/** An icon with a line of text in a style, and an optional description under it. */
data class InfoItem(val icon: Int, val title: String?, val desc: String = "", val style: Int = R.style.Roboto15Weight600) : ListItem {
    override fun getViewType() = ItemViewType.PRODUCT_INFO
}

/** A block of text, with an optional heading and body line; matches of `pattern` link to `link`. */
data class TextItem(
    val text: String?,
    val style: Int = R.style.Roboto15Weight400,
    val title: String? = null,
    val body: String? = null,
    val pattern: String? = null,
    val link: String? = null,
) : ListItem {
    override fun getViewType() = ItemViewType.TEXT
}

/** The tour's audio sample; `onPlay` hears the player's changes. */
data class AudioPreviewItem(val product: ProductFull, val onPlay: (Any?, Any?) -> Unit) : ListItem {
    override fun getViewType() = ItemViewType.AUDIO_PREVIEW
}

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
    override fun getViewType() = ItemViewType.TIMESLOT
}

/** The participants chosen per pricing category (null before they load). */
data class ParticipantsItem(val categories: List<StoreCategory>?) : ListItem {
    override fun getViewType() = ItemViewType.BUTTON
}

/** The author's card. */
data class AuthorItem(val product: ProductFull, val receiver: ProductReceiver?) : ListItem {
    override fun getViewType() = ItemViewType.AUTHOR
}

/** The author's biography. */
data class AuthorBioItem(val bio: String) : ListItem {
    override fun getViewType() = ItemViewType.MORE_DESCRIPTION
}

/** One review. */
data class CommentItem(val review: Review) : ListItem {
    override fun getViewType() = ItemViewType.COMMENT
}

/** A button under the reviews that runs `handler`. */
data class ButtonItem(val title: String, val handler: () -> Unit) : ListItem {
    override fun getViewType() = ItemViewType.BUTTON
}
