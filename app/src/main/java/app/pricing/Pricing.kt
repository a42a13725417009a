package app.pricing

import android.content.Context
import app.event.coroutines.formatPrice
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

/** The number of tourists: the amounts chosen over the pricing categories; none gives 0. */
fun List<StoreCategory>?.totalAmount(): Int = this?.sumOf { it.amount } ?: 0

/** The order's total, each category's price times its amount, written as formatPrice writes it. */
fun Context.formatSummaryPrice(categories: List<StoreCategory>?, product: ProductFull?, showFree: Boolean): String =
    formatPrice(this, product, categories?.sumOf { it.price * it.amount } ?: 0.0, showFree)
