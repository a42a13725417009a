/*
 * Lists two kinds of cards, attractions and popular products. The row's layout is chosen by the
 * item's `viewType.type`, while binding is chosen by the item's class and a matching holder type.
 * Attraction cards are sized from `cardWidth`, and popular cards fill the width at 342dp high.
 * Each card loads its preview with Glide and passes taps to a DispatchingClickListener.
 */
package com.nordator.app.presentation.screens.product.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nordator.app.R
import databinding.AttractionItemBinding
import app.databinding.ProductItemBaseBinding
import app.screens.listeners.DispatchingClickListener
import productitems.AttractionItem
import productitems.PopularItem
import productitems.ProductItem
import product.items.ViewType
import utils.dpToPx

class AuthorAttractionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter never calls notify itself, so code that changes `items` must notify afterwards.
     */
    val items = ArrayList<ProductItem>()
    var cardWidth: Int? = null
    
    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType.type

    inner class AttractionViewHolder(
        val binding: AttractionItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class PopularViewHolder(
        val binding: ProductItemBaseBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        
        /**
         * Any view type other than ATTRACTION gets the popular product layout.
         */
        return if (viewType == ViewType.ATTRACTION.type) {
            val binding = DataBindingUtil.inflate<AttractionItemBinding>(
                inflater,
                R.layout.attraction_item,
                parent,
                false
            )
            AttractionViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ProductItemBaseBinding>(
                inflater,
                R.layout.product_item_base,
                parent,
                false
            )
            PopularViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If an item's class and its holder type disagree, the row is left unbound.
        when (val item = items[position]) {
            is AttractionItem -> {
                if (holder is AttractionViewHolder) {
                    val attraction = item.attraction
                    val binding = holder.binding
                    val cView = binding.root
                    with(cView) {
                        // The height is 1.6 times the width; for example, a cardWidth of 300 gives
                        // a 300×480 card, and a null cardWidth gives 0×0.
                        layoutParams = layoutParams.apply { width = cardWidth ?: 0 }
                        layoutParams = layoutParams.apply { height = (cardWidth?.times(1.6))?.toInt() ?: 0 }
                    }
                    binding.attraction = attraction
                    // Attraction taps pass the item with 17, and popular taps pass it with 18.
                    binding.card.setOnClickListener(DispatchingClickListener(item, 17))

                    // A new request is built on each bind and loaded into this holder's image
                    // view.
                    val request = Glide
                        .with(holder.itemView.context)
                        .load(attraction.preview)
                        .b()
                    request.B()
                    request.into(binding.image)
                }
            }
            is PopularItem -> {
                if (holder is PopularViewHolder) {
                    val product = item.product
                    val binding = holder.binding
                    binding.product = product
                    
                    // Full-width card, 342dp high, with a margin on every side
                    val margin10 = 10
                    // The height is converted from dp, for example 342dp at density 2 is 684px,
                    // but margin10 is applied as raw pixels.
                    val cardHeight = dpToPx(binding.root.context, 342f).toInt()
                    val cardWidth = ViewGroup.LayoutParams.MATCH_PARENT
                    // New params are created on each bind and replace the card's params from the
                    // layout.
                    val layoutParams = LinearLayout.LayoutParams(cardWidth, cardHeight)
                    layoutParams.setMargins(margin10, margin10, margin10, margin10)
                    binding.cardView.layoutParams = layoutParams

                    // Setup click listener
                    binding.cardView.setOnClickListener(DispatchingClickListener(item, 18))

                    // This repeats the attraction flow, loading the product preview into
                    // `previewImage`.
                    val request = Glide.with(holder.itemView.context).load(product.preview).b()
                    request.B()
                    request.into(binding.previewImage)
                }
            }
        }
    }
}
