/*
 * Works out once, from a Product and a Context, the visibility flags, texts and colors a product
 * view binds. Every value is fixed at construction, so a changed product needs a new instance.
 */
package app.presentation.product

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.nordator.app.R
import com.nordator.app.network.data.store.response.Product

class ProductViewState(
    product: Product,
    context: Context,
) {
    /**
     * Visible only when the author's nickname equals one fixed literal; a null author hides the
     * badge.
     */
    @JvmField val authorBadgeVisibility: Int =
        if (product.author?.nickname == "mts") View.VISIBLE else View.GONE

    @JvmField val tagsVisibility: Int =
        if (product.tags?.hasTag() == true) View.VISIBLE else View.GONE

    @JvmField val categoryVisibility: Int =
        if (product.category.isNullOrEmpty()) View.GONE else View.VISIBLE

    @JvmField val ratingVisibility: Int =
        if (product.rating != null) View.VISIBLE else View.GONE

    /**
     * Shown whenever exprice and price differ at all, not only when exprice is higher.
     */
    @JvmField val discountVisibility: Int =
        if (product.exprice != product.price) View.VISIBLE else View.GONE

    /**
     * A price of zero or less hides the price.
     */
    @JvmField val priceVisibility: Int =
        if (product.price > 0) View.VISIBLE else View.GONE

    /**
     * TOUR_WITH_TICKET turns on the tour, bundle and ticket flags together, while TICKET_ONLY
     * turns on only the ticket flag.
     */
    @JvmField val tourVisibility: Int =
        if (product.type == Product.ProductType.TOUR_ONLY || product.type == Product.ProductType.TOUR_WITH_TICKET) View.VISIBLE else View.GONE

    @JvmField val ticketBundleVisibility: Int =
        if (product.type == Product.ProductType.TOUR_WITH_TICKET) View.VISIBLE else View.GONE

    @JvmField val ticketVisibility: Int =
        if (product.type == Product.ProductType.TICKET_ONLY || product.type == Product.ProductType.TOUR_WITH_TICKET) View.VISIBLE else View.GONE

    @JvmField val ratingsCountText: String = "(${product.ratingsCount})"
    /**
     * Empty when rating is null.
     */
    @JvmField val ratingText: String = product.rating?.toString().orEmpty()
    @JvmField val categoryText: String = product.category.orEmpty()
    @JvmField val title: String = product.title
    @JvmField val exPriceText: String = product.expriceFormatted
    /**
     * Only an exact 0.0 shows the free label. Any other price needs a non-null priceFormatted or
     * this throws.
     */
    @JvmField val priceText: String = if (product.price == 0.0) {
        context.getString(R.string.common_free)
    } else {
        product.priceFormatted!!
    }

    /**
     * Every type other than the two tour types, TICKET_ONLY included, gets the solo tour label.
     */
    @JvmField val typeLabel: String = when (product.type) {
        Product.ProductType.TOUR_ONLY -> context.getString(R.string.common_with_service_tour)
        Product.ProductType.TOUR_WITH_TICKET -> context.getString(R.string.common_with_service_tour_and_ticket)
        else -> context.getString(R.string.common_solo_tour)
    }

    @JvmField val bookingLabel: String =
        if (product.type == Product.ProductType.TICKET_ONLY || product.type == Product.ProductType.TOUR_WITH_TICKET) {
            context.getString(R.string.button_book_ticket)
        } else {
            context.getString(R.string.button_buy)
        }


     /**
      * When tags are available and both new and hit are set, new wins; tags that are unavailable
      * or null fall back to the top label.
      */
     @JvmField val tagLabel =    if (product.tags?.available == true && product.tags.new) {
        context.getString(R.string.common_new)
    } else if (product.tags?.available == true && product.tags.hit) {
        context.getString(R.string.common_hit)
    } else {
        context.getString(R.string.common_top)
    }

    /**
     * Available new tags get the active color, other available tags get white, and everything else
     * gets the default color.
     */
    @JvmField val tagTint = ColorStateList.valueOf(ContextCompat.getColor(context, when {
        product.tags?.available == true && product.tags.new -> R.color.product_tag_active
        product.tags?.available == true -> android.R.color.white
        else -> R.color.product_tag_default
    }))

    /**
     * Depends only on hit and ignores available: black when hit is true, white otherwise.
     */
    @JvmField val tagTextColor =      ContextCompat.getColor(context, if (product.tags?.hit == true) {
        android.R.color.black
    } else {
        android.R.color.white
    })
}
