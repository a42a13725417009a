/*
 * Shows city cards in a paged list, each as wide as the fixed width passed in and 1.6 times as
 * tall. The binding gets the city and its holder, and Glide loads the preview image
 * center-cropped. Each holder captures `callback`, cast to CityClickListener, when it is created.
 */
package com.nordator.app.presentation.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import catalog.CityClickListener
import app.databinding.ItemCityCardBinding as CityItemBinding
import app.city.ui2.StoreItemDiffCallback
import com.bumptech.glide.Glide
import com.nordator.app.R
import com.nordator.app.network.data.store.response.City

class CityAdapter(val itemWidth: Int) :
    PagingDataAdapter<City, CityAdapter.CityViewHolder>(StoreItemDiffCallback.City as androidx.recyclerview.widget.DiffUtil.ItemCallback<City>) {

    /**
     * Read only in onCreateViewHolder: set it before the list creates holders, or those holders
     * keep null.
     */
    var callback: BaseFragment? = null

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            // A null item (a paging placeholder) skips sizing, binding and image loading for that
            // position.
            getItem(position)?.let { item ->
                val layoutParams = holder.binding.root.layoutParams
                layoutParams.width = holder.itemWidth
                holder.binding.root.layoutParams = layoutParams

                // Truncated after scaling: an itemWidth of 468 gives 748 (748.8 dropped to 748).
                val height = (holder.itemWidth * 1.6).toInt()
                val layoutParams1: ViewGroup.LayoutParams = holder.binding.root.layoutParams
                layoutParams1.height = height
                holder.binding.root.layoutParams = layoutParams1

                holder.binding.also {
                    it.city = item
                    it.viewHolder = holder
                    // The base's city is a plain field, which marks nothing to rebind: a card bound again (a new list, a reused holder) rebinds whole.
                    it.invalidateAll()
                }

                val request = Glide.with(holder.itemView.context).load(item.preview).centerCrop()
                request.dontAnimate()
                request.into(holder.binding.cityImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        val binding: CityItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_city_card, parent, false)

        // A fragment that is not a CityClickListener fails this cast when the holder is created.
        return CityViewHolder(binding, callback as CityClickListener?, itemWidth)
    }

    class CityViewHolder(
        val binding: CityItemBinding,
        callback: CityClickListener?,
        val itemWidth: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        val listener = callback
    }

}
