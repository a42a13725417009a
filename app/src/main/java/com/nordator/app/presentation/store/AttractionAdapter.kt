/*
 * Shows attraction cards in a paged list. For each item present, the card is sized to the fixed
 * width passed in, with a height of 1.6 times that width. The binding gets the item and its
 * holder, and Glide loads the preview image. Each holder captures the current `callback`, cast to
 * ErrorInfo, and `itemWidth` when it is created.
 */
package com.nordator.app.presentation.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.city.ui2.Success as ErrorInfo
import app.city.ui2.StoreItemDiffCallback
import com.bumptech.glide.Glide
import com.nordator.app.R
import com.nordator.app.network.data.store.response.AttractionResponse
import app.databinding.AttractionItemBinding

class AttractionAdapter(val itemWidth: Int) :
    PagingDataAdapter<AttractionResponse, AttractionAdapter.AttractionViewHolder>(
        StoreItemDiffCallback.Attraction as androidx.recyclerview.widget.DiffUtil.ItemCallback<AttractionResponse>
    ) {

    /**
     * Read only in onCreateViewHolder, so set it before the list creates holders; holders created
     * earlier keep the value they saw.
     */
    var callback: androidx.fragment.app.Fragment? = null

    override fun onBindViewHolder(holder: AttractionViewHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            // A null item, which paging returns for a placeholder, leaves the holder as it was,
            // with no size, binding or image applied.
            getItem(position)?.let { item ->
                val layoutParams = holder.binding.root.layoutParams
                layoutParams.width = holder.itemWidth
                holder.binding.root.layoutParams = layoutParams

                // The result is truncated toward zero: an itemWidth of 300 gives 480, and 301
                // gives 481 (from 481.6).
                val height = (holder.itemWidth * 1.6).toInt()
                val layoutParams1: ViewGroup.LayoutParams = holder.binding.root.layoutParams
                layoutParams1.height = height
                holder.binding.root.layoutParams = layoutParams1

                holder.binding.also {
                    it.attraction = item
                    it.viewHolder = holder
                    // The base's attraction is a plain field, which marks nothing to rebind: a card bound again (a new list, a reused holder) rebinds whole.
                    it.invalidateAll()
                }

                // centerCrop fills the photo view without distortion, and dontAnimate avoids a
                // fade each time a recycled card gets a new image.
                val request = Glide.with(holder.itemView.context).load(item.preview).centerCrop()
                request.dontAnimate()
                request.into(holder.binding.photoView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttractionViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        val binding: AttractionItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.attraction_item,
            parent,
            false
        )

        // The cast is nullable, so a null callback passes through as null.
        return AttractionViewHolder(binding, callback as ErrorInfo?, itemWidth)
    }

    class AttractionViewHolder(
        val binding: AttractionItemBinding,
        callback: ErrorInfo?,
        val itemWidth: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        val listener = callback
    }

}
