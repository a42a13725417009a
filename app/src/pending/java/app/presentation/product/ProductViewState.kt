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
    val authorBadgeVisibility: Int =
        if (product.author?.nickname == "mts") View.VISIBLE else View.GONE

    val tagsVisibility: Int =
        if (product.tags?.hasTag() == true) View.VISIBLE else View.GONE

    val categoryVisibility: Int =
        if (product.category.isNullOrEmpty()) View.GONE else View.VISIBLE

    val ratingVisibility: Int =
        if (product.rating != null) View.VISIBLE else View.GONE

    /**
     * Visible whenever the old price differs from the current price, even if it is higher.
     */
    val discountVisibility: Int =
        if (product.exprice != product.price) View.VISIBLE else View.GONE

    val priceVisibility: Int =
        if (product.price > 0) View.VISIBLE else View.GONE

    val tourVisibility: Int =
        if (product.type == Product.ProductType.TOUR_ONLY || product.type == Product.ProductType.TOUR_WITH_TICKET) View.VISIBLE else View.GONE

    val ticketBundleVisibility: Int =
        if (product.type == Product.ProductType.TOUR_WITH_TICKET) View.VISIBLE else View.GONE

    val ticketVisibility: Int =
        if (product.type == Product.ProductType.TICKET_ONLY || product.type == Product.ProductType.TOUR_WITH_TICKET) View.VISIBLE else View.GONE

    val ratingsCountText: String = "(${product.ratingsCount})"
    val ratingText: String = product.rating?.toString().orEmpty()
    val categoryText: String = product.category.orEmpty()
    val title: String = product.title
    val exPriceText: String = product.expriceFormatted
    /**
     * A price of exactly zero shows the free label instead of the formatted price.
     */
    val priceText: String = if (product.price == 0.0) {
        context.getString(R.string.common_free)
    } else {
        // Throws if a nonzero price has no formatted text.
        product.priceFormatted!!
    }

    val typeLabel: String = when (product.type) {
        Product.ProductType.TOUR_ONLY -> context.getString(R.string.common_with_service_tour)
        Product.ProductType.TOUR_WITH_TICKET -> context.getString(R.string.common_with_service_tour_and_ticket)
        else -> context.getString(R.string.common_solo_tour)
    }

    val bookingLabel: String =
        if (product.type == Product.ProductType.TICKET_ONLY || product.type == Product.ProductType.TOUR_WITH_TICKET) {
            context.getString(R.string.button_book_ticket)
        } else {
            context.getString(R.string.button_buy)
        }


     /**
      * The new tag wins over hit; without an available tag the top label is shown even if the tag
      * row is hidden.
      */
     val tagLabel =    if (product.tags?.available == true && product.tags.new) {
        context.getString(R.string.common_new)
    } else if (product.tags?.available == true && product.tags.hit) {
        context.getString(R.string.common_hit)
    } else {
        context.getString(R.string.common_top)
    }

    /**
     * The colour choice matches tagLabel: active for new, white for other available tags, default
     * otherwise.
     */
    val tagTint = ColorStateList.valueOf(ContextCompat.getColor(context, when {
        product.tags?.available == true && product.tags.new -> R.color.product_tag_active
        product.tags?.available == true -> android.R.color.white
        else -> R.color.product_tag_default
    }))

    /**
     * Checks hit alone, ignoring available, so a hit flag on an unavailable tag still gives black
     * text.
     */
    val tagTextColor =      ContextCompat.getColor(context, if (product.tags?.hit == true) {
        android.R.color.black
    } else {
        android.R.color.white
    })
}
