/*
 * Lists pricing categories with a counter on each row: positiveButton lowers a row's amount and
 * negativeButton raises it. After each change, rows with a positive amount move to the top, every
 * row is rebound and onCategoryChanged fires. Rebinding checks each row's buttons against the
 * capacity rules in canIncrease and isWithinCapacity, and each row tells infoHelper which limit,
 * if any, it has reached. The adapter keeps its own list, filled once from the constructor
 * argument, and changes the StoreCategory objects' amounts in place.
 */
package com.nordator.app.presentation.screens.checkout.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import app.databinding.DialogButtonsBinding
import app.event.coroutines.formatAmount

class CategoriesAdapter(categoriesList: List<StoreCategory>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val categories = mutableListOf<StoreCategory>()

    /**
     * The sheet's info banner (set by the sheet): given a capacity when a row reaches it, null when
     * the sheet's own info shows again.
     */
    var infoHelper: ((Int?) -> Unit)? = null

    /** Called after each change of an amount (the sheet reports its selection). */
    var onCategoryChanged: (() -> Unit)? = null

    /** The rows in their current order (the categories the sheet was given, amounts changed). */
    val items: List<StoreCategory> get() = categories

    private val listenerRegistry = ObservableBoolean(true)

    init {
        categories.addAll(categoriesList)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DialogButtonsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoriesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CategoriesViewHolder) {
            val category = categories[position]
            with(binding) {
                val price = formatAmount(
                    root.context,
                    category.currency,
                    category.price,
                    true,
                    category.currencyCode
                )
                val info = category.label
                val amount = category.amount.toString()

                footerView.text = info
                messageView.text = amount

                // With a description, the row shows it together with the price through
                // info_category_additional; an empty description shows the price alone.
                val description = if (category.description.isNotEmpty()) {
                    root.context.getString(
                        R.string.info_category_additional,
                        category.description,
                        price
                    )
                } else {
                    price
                }

                titleView.text = description
                updateButtons(category)

                positiveButton.setOnClickListener { _ ->
                    category.amount--
                    updateAmount(category)
                    // The sort is stable and only splits rows with a positive amount from the
                    // rest, so amounts [0, 2, 0, 1] become [2, 1, 0, 0] with each group keeping
                    // its order; notifyDataSetChanged then rebinds every row so its buttons see
                    // the new total.
                    categories.sortByDescending { it.amount > 0 }
                    notifyDataSetChanged()
                    onCategoryChanged?.invoke()
                }

                negativeButton.setOnClickListener { _ ->
                    category.amount++
                    updateAmount(category)
                    categories.sortByDescending { it.amount > 0 }
                    notifyDataSetChanged()
                    onCategoryChanged?.invoke()
                }
            }
            // Re-evaluates this row's buttons whenever the shared flag changes
            buttonsCallback?.let { listenerRegistry.removeOnPropertyChangedCallback(it) }
            // Each holder keeps one callback on listenerRegistry; the old one is removed above on
            // rebind, so a recycled holder does not keep updating a row it no longer shows.
            buttonsCallback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    updateButtons(category)
                }
            }.also { listenerRegistry.addOnPropertyChangedCallback(it) }
        }
    }

    inner class CategoriesViewHolder(val binding: DialogButtonsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var buttonsCallback: Observable.OnPropertyChangedCallback? = null

        fun updateAmount(category: StoreCategory) {
            // Looks the category up by pricingCategoryId in the adapter's list and copies the
            // amount there; nothing happens when no id matches.
            val storedCategory = categories.firstOrNull { it.pricingCategoryId == category.pricingCategoryId }
            storedCategory?.amount = category.amount
        }

        fun canIncrease(category: StoreCategory): Boolean {
            with(categories) {
                // A capacity of -1 means the category has no limit of its own
                val allUnlimited = any { it.capacity == -1 }
                // A single category with capacity -1 lifts the per-category limit for every row,
                // so with capacities [-1, 3] a row of capacity 3 may go past 3, though
                // isWithinCapacity still applies.
                val withinCategoryCapacity = allUnlimited || category.amount < category.capacity
                val withinProductCapacity = isWithinCapacity()

                return withinCategoryCapacity && withinProductCapacity
            }
        }

        fun isWithinCapacity(): Boolean {
            val hasNoGivenCapacity = categories.any { it.capacity > 0 }.not()
            if (hasNoGivenCapacity) return true

            // The product limit is the capacity of the first category above -1, compared with the
            // sum of all amounts: capacities [4, 4] with amounts [3, 0] give 3 < 4, true, while
            // amounts [3, 1] give 4 < 4, false.
            val totalBookedAmount =
                categories.fold(0) { acc, storeCategory -> acc + storeCategory.amount }
            val productCapacity = categories.firstOrNull { it.capacity > -1 }?.capacity ?: 0
            return totalBookedAmount < productCapacity
        }

        fun updateButtons(category: StoreCategory) {
            with(binding) {
                positiveButton.isEnabled = category.amount > 0
                negativeButton.isEnabled = canIncrease(category)
                // Every bound row calls infoHelper, so the banner shows what the last row to
                // update reported: a row at its own limit reports its capacity, and a row inside a
                // full product reports the first positive capacity.
                when {
                    canIncrease(category).not() && category.amount > 0 -> {
                        infoHelper?.invoke(category.capacity)
                    }

                    category.amount > 0 && isWithinCapacity().not() -> {
                        infoHelper?.invoke(categories.firstOrNull { it.capacity > 0 }?.capacity ?: 0)
                    }

                    else -> {
                        // The sheet shows its "important_info" again (empty when it has none).
                        infoHelper?.invoke(null)
                    }
                }
            }
        }
    }
}
