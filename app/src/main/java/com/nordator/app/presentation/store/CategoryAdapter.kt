/*
 * Shows categories as a list of chips. Each chip's checked state comes from the category's
 * `selected` flag. A tap reports the holder and that category to `listener`, which decides what
 * selection means.
 */
package com.nordator.app.presentation.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import callbacks.AdapterListener
import com.nordator.app.R
import com.nordator.app.presentation.common.data.Category
import app.databinding.ChipBinding

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    var listener: AdapterListener? = null

    /**
     * Assigning a new list sends no notify call here, so whoever replaces it must notify the
     * adapter.
     */
    var categories = listOf<Category>()

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun getItemId(position: Int): Long {
        // RecyclerView uses this only when stable ids are enabled, and then category ids must be
        // unique within the list.
        return categories[position].id.toLong()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            val category = categories[position]

            holder.binding.category = category

            val selected = category.selected
            holder.binding.chip.isChecked = selected
            // The category is captured when the row is bound, so the tap reports the category
            // shown on that row.
            holder.binding.chip.setOnClickListener {
                listener?.onItemAction(holder, category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        val binding = DataBindingUtil.inflate<ChipBinding>(inflater, R.layout.chip, parent, false)

        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(val binding: ChipBinding) : RecyclerView.ViewHolder(binding.root)
}
