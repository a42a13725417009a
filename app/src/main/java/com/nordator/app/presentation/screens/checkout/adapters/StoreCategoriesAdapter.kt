/*
 * Shows the bill lines of a booking. updateCategories orders the given categories by the product's
 * orderedSku, keeps those with a positive amount, replaces its list and rebinds. Each row shows
 * the amount, label and unit price on one line and the row total on the other, both with currency.
 * showDeleteButton decides whether the divider is visible.
 */
package com.nordator.app.presentation.screens.checkout.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.orderedSku
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import app.databinding.TwoLineRowBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

class StoreCategoriesAdapter(private val showDeleteButton: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val categories = mutableListOf<StoreCategory>()

    /**
     * The no-argument constructor leaves the divider invisible.
     */
    constructor() : this(false)

    fun updateCategories(categoriesList: List<StoreCategory>, product: ProductFull?) {
        val priceMap = product?.orderedSku ?: emptyMap()
        // Categories follow the product's price levels (orderedSku: position of each in the list);
        // without a product, the comparator gets an empty price map.
        val sorted = categoriesList.sortedWith(compareBy { priceMap[it.pricingCategoryId] })
        // Ids absent from the price map compare as null and so sort before any mapped id, keeping
        // their given order; rows with an amount of zero or less are dropped.
        val filteredCategories = sorted?.filter { it.amount > 0 }

        categories.clear()
        categories.addAll(filteredCategories ?: emptyList())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TwoLineRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BillItemViewHolder
        // A position of -1 returns without binding the row.
        val index = if (position == -1) return else position

        with(holder) {
            val category = categories[index]
            val context = holder.itemView.context
            val total = category.amount.times(category.price)
            // A zero price or total shows the "free" string. Otherwise "#.##" rounds half up and drops
            // trailing zeros, so 2 x 10.5 gives "21".
            fun format(value: Double) = if (value == 0.0 && context != null) {
                context.getString(R.string.free)
            } else {
                val df = DecimalFormat("#.##").apply { roundingMode = RoundingMode.HALF_UP }
                // For currency code RUB, matched without regard to case, the currency follows the
                // number after a space; other codes put it first with no space, and a null
                // currency is left out.
                if (category.currencyCode?.uppercase(Locale.ROOT) == "RUB") {
                    val amount = df.format(value)
                    "$amount ${category.currency ?: ""}"
                } else {
                    "${category.currency ?: ""}${df.format(value)}"
                }
            }
            val price = format(total)

            // The seats at the unit price; the label shows the row total.
            val title = "${category.amount} ${category.label} x ${format(category.price)}"

            with(binding) {
                valueView.text = title
                labelView.text = price
                // INVISIBLE keeps the divider's space, so the row height is the same either way.
                val visibility = if (showDeleteButton) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                dividerView.visibility = visibility
            }
        }
    }

    inner class BillItemViewHolder(val binding: TwoLineRowBinding) : RecyclerView.ViewHolder(binding.root)
}
