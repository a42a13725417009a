/*
 * Shows SearchItem rows, binding each item together with the fragment held in clickListener, while
 * ItemDiffCallback decides which rows change when a new list is submitted.
 */
package com.nordator.app.presentation.newintro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.db.data.SearchItem
import app.databinding.SearchItemBinding
import app.ui.listeners.ItemDiffCallback
import androidx.fragment.app.Fragment

class OnboardingSearchAdapter : ListAdapter<SearchItem, RecyclerView.ViewHolder>(
    ItemDiffCallback(4)
) {

    /**
     * Read at bind time, so it must be set before rows are bound; rows bound while it is null get
     * null.
     */
    var clickListener: Fragment? = null

    override fun getItemCount() = currentList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SearchResultViewHolder)?.let {
            val item = currentList[position]
            it.binding.setItem(item)
            it.binding.root.requestFocus()
            // Each row's binding gets the fragment itself as its cache variable.
            it.binding.cache = clickListener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchResultViewHolder(
            SearchItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class SearchResultViewHolder(val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root)
}
