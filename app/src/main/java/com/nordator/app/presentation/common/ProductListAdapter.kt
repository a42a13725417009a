/*
 * Shows paged products as cards, comparing pages through ProductDiffCallback. getItemViewType
 * picks the big or the small card layout, and onCreateViewHolder inflates the matching holder.
 * Each holder keeps the product it last bound and hands that product to the listener when its card
 * is clicked. Both holders load the preview image through the shared Glide helper.
 */
package com.nordator.app.presentation.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.nordator.app.network.data.store.response.Product
import androidx.databinding.DataBindingUtil
import app.databinding.ItemProductSmallBinding as ProductCardBinding
import com.nordator.app.R
import app.databinding.ReviewItemBinding
import app.presentation.product.ProductDiffCallback
import base.ProductListener
import app.presentation.product.ProductViewState

class ProductListAdapter(
        private val listener: ProductListener
) : PagingDataAdapter<Product, ProductListAdapter.ViewHolder>(ProductDiffCallback) {

    /**
     * When set, this is the width in pixels forced onto each inflated card's layout params; while
     * null, the layout keeps its own width.
     */
    private val itemWidth: Int? = null
    private val smallLayout: Boolean = false

    abstract class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        abstract fun bind(product: Product)

        companion object {
            @JvmStatic
            fun loadPreview(target: ImageView, preview: String) {
                // Decodes as RGB_565 (2 bytes a pixel, not 4) at a 1080x600 override size. The
                // preview is neither written to nor read from the disk cache. On failure the
                // placeholder colour is shown.
                Glide.with(target.context)
                        .load(preview)
                        .apply(
                                RequestOptions()
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(R.color.image_placeholder)
                                        .override(1080, 600)
                        )
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(target)
            }
        }
    }

    /**
     * Type 1 means the big card and type 2 the small one. The choice follows smallLayout alone, so
     * every row gets the same type.
     */
    override fun getItemViewType(position: Int) = if (!smallLayout) 1 else 2

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // PagingDataAdapter returns null for a placeholder row, and such a row is left with
        // whatever it showed before.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any other view type throws, so getItemViewType and this mapping must change together.
        return when (viewType) {
            1 -> {
                ViewHolderBig(
                        binding = DataBindingUtil.inflate<ReviewItemBinding>(layoutInflater, R.layout.item_product_big, parent, false)
                                .also { itemWidth?.let { width -> it.root.layoutParams.width = width } },
                        listener = listener
                )
            }
            2 -> {
                ViewHolderSmall(
                        binding = DataBindingUtil.inflate<ProductCardBinding>(layoutInflater, R.layout.item_product_small, parent, false)
                                .also { itemWidth?.let { width -> it.root.layoutParams.width = width } },
                        listener = listener
                )
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    class ViewHolderBig(
            private val binding: ReviewItemBinding,
            private val listener: ProductListener
    ) : ProductListAdapter.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder but reads product at click time, so a recycled
            // card reports its latest product. A click before the first bind does nothing.
            binding.root.setOnClickListener { product?.let { listener.onProductClick(it) } }
        }

        private var product: Product? = null

        override fun bind(product: Product) {
            this.product = product
            binding.reviewsController = ProductViewState(product, binding.root.context)
            // reviewsController is a plain field, which marks nothing to rebind: a row bound again (a filter, a reload) rebinds whole.
            binding.invalidateAll()
            loadPreview(binding.thumbView, product.preview ?: "")
            // Applies the bindings now rather than on the next frame, so a recycled card does not
            // briefly show the previous product.
            binding.executePendingBindings()
        }
    }

    class ViewHolderSmall(
            private val binding: ProductCardBinding,
            private val listener: ProductListener
    ) : ProductListAdapter.ViewHolder(binding.root) {

        override fun bind(product: Product) {
            this.product = product
            // The small card binds the Product itself, with no view state in between.
            binding.product = product
            loadPreview(binding.thumbnail, product.preview ?: "")
            binding.executePendingBindings()
        }

        init {
            binding.root.setOnClickListener { product?.let { listener.onProductClick(it) } }
        }

        private var product: Product? = null
    }
}
