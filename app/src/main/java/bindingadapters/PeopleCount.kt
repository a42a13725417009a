package bindingadapters

import android.content.Context
import com.nordator.app.R
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory

/** A slot row's subtitle: the number of participants chosen over the product's pricing categories. */
fun formatPeopleCount(context: Context, categories: List<StoreCategory>?, product: ProductFull?, short: Boolean): String =
    context.getString(R.string.participants_count, categories?.sumOf { it.amount } ?: 0)
