/*
 * Dispatches row clicks by an integer type fixed at construction. Types 0 and 1 step a
 * StoreCategory amount down or up, show it in a DialogButtonsBinding text view and refresh the
 * CategoriesViewHolder and the adapter's increaseEnabled flag; any other type collapses or
 * re-expands a ProductAdapter title row. The Any? slots are cast only in onClick, so objects that
 * do not match the type fail there with ClassCastException.
 */
package app.ui.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogButtonsBinding
import binding.ImageRowBinding
import com.google.android.material.appbar.b_2
import com.nordator.app.presentation.screens.checkout.adapters.CategoriesAdapter
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter
import items.TitleItem

class AdapterClickListener : View.OnClickListener {

    /**
     * 0 decrements, 1 increments, anything else takes the title path.
     */
    val type: Int
    val viewHolder: RecyclerView.ViewHolder?
    val item: Any?
    val data: Any?
    val target: Any?

    constructor(
        viewHolder: CategoriesAdapter.CategoriesViewHolder,
        category: StoreCategory,
        binding: DialogButtonsBinding,
        adapter: CategoriesAdapter
    ) {
        // This constructor always wires the increase path; type 0 needs the general constructor.
        type = 1
        this.viewHolder = viewHolder
        item = category
        data = binding
        target = adapter
    }

    constructor(item: Any?, data: Any?, viewHolder: RecyclerView.ViewHolder?, target: Any?, type: Int) {
        this.type = type
        this.item = item
        this.data = data
        this.viewHolder = viewHolder
        this.target = target
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val category = item as StoreCategory
                val binding = data as DialogButtonsBinding
                val holder = viewHolder as CategoriesAdapter.CategoriesViewHolder
                val adapter = target as CategoriesAdapter
                // The guard keeps the amount at zero or above; the holder refreshes either way.
                if (category.amount > 0) {
                    category.amount = category.amount - 1
                    binding.messageView.setText(category.amount.toString())
                }
                holder.updateAmount(category)
                holder.updateButtons(category)
                adapter.increaseEnabled.set(holder.canIncrease(category))
            }
            1 -> {
                val holder = viewHolder as CategoriesAdapter.CategoriesViewHolder
                val category = item as StoreCategory
                val binding = data as DialogButtonsBinding
                val adapter = target as CategoriesAdapter
                // canIncrease gates the change and updateAmount; buttons and the adapter flag
                // refresh either way.
                if (holder.canIncrease(category)) {
                    category.amount = category.amount + 1
                    binding.messageView.setText(category.amount.toString())
                    holder.updateAmount(category)
                }
                holder.updateButtons(category)
                adapter.increaseEnabled.set(holder.canIncrease(category))
            }
            else -> {
                val titleItem = item as TitleItem
                val listener = data as b_2
                val holder = viewHolder as ProductAdapter.TitleViewHolder
                val binding = target as ImageRowBinding
                val alwaysShow = titleItem.alwaysShow == true
                val root = binding.root
                // With alwaysShow false or null the child rows are removed and the arrow is
                // updated with true; with alwaysShow true the position is passed to listener.v
                // instead.
                if (!alwaysShow) {
                    val position = holder.layoutPosition
                    val adapter = listener.b as ProductAdapter
                    // layoutPosition is -1 for a holder without a position, hence both bounds.
                    if (position >= 0) {
                        if (position < adapter.currentList.size) {
                            val titleAtPosition = adapter.currentList[position] as? TitleItem
                            val count = titleAtPosition?.items?.size ?: 0
                            // Example: a title at position 4 with 3 items gives end 8 and slices
                            // rows 5 to 7; a non-title row gives count 0 and an empty slice.
                            val end = count + position + 1
                            // The title's child rows directly follow it in the list
                            val children = adapter.currentList.slice(position + 1 until end)
                            val newList = adapter.copyList(position)
                            if (newList != null) {
                                // The list is resubmitted only when copyList returns non-null.
                                newList.removeAll(children.toSet())
                                adapter.submitList(newList)
                            }
                        }
                    }
                    holder.updateArrow(root.context, true)
                } else {
                    listener.v(holder.layoutPosition)
                    holder.updateArrow(root.context, false)
                }
            }
        }
    }
}
