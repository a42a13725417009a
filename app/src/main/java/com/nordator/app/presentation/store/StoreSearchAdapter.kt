package com.nordator.app.presentation.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nordator.app.R
import com.nordator.app.db.data.SearchItem
import app.databinding.SearchItemCardBinding
import kotlin.properties.Delegates

class StoreSearchAdapter : RecyclerView.Adapter<StoreSearchAdapter.SearchItemViewHolder>() {

    /**
     * Any assignment, even of an equal list, rebinds every row.
     */
    var itemsList: List<SearchItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Read when holders are created; set it before the list first lays out or taps are lost.
     */
    var fragment: StoreSearchFragment? = null

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            val searchItem = itemsList[position]

            holder.binding.also {
                it.searchItem = searchItem
                // The base's searchItem is a plain field, which marks nothing to rebind: a row bound again (each new list) rebinds whole.
                it.invalidateAll()
            }

            // Null or blank previews skip loading and empty the image, so a recycled row keeps no
            // earlier image.
            if (searchItem.preview.isNullOrBlank()) {
                Glide.with(holder.itemView.context).clear(holder.binding.image)
                holder.binding.image.setImageDrawable(null)
            } else {
                Glide.with(holder.itemView.context).asDrawable().load(searchItem.preview)
                    .into(holder.binding.image)
            }

            holder.itemView.setOnClickListener {
                // Only a city reacts to a tap; every other type does nothing.
                when (searchItem.type) {
                    SearchItem.SearchItemType.CITY -> holder.fragment?.onCityClick(searchItem.id)
                    else -> {}
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        val binding: SearchItemCardBinding =
            DataBindingUtil.inflate(inflater, R.layout.search_item_card, parent, false)

        return SearchItemViewHolder(binding, fragment)
    }

    class SearchItemViewHolder(val binding: SearchItemCardBinding, val fragment: StoreSearchFragment?) :
        RecyclerView.ViewHolder(binding.root)
}
