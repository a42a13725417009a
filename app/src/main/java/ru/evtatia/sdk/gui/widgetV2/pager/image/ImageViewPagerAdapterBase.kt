/*
 * Base adapter for ImageViewPager pages: it builds one full-size AppCompatImageView per holder,
 * and subclasses set the page count and bind each position's image into holder.imageView.
 */
package ru.evtatia.sdk.gui.widgetV2.pager.image

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Базовый адаптер для recycler view для отображения картинки
 */
abstract class ImageViewPagerAdapterBase: RecyclerView.Adapter<ImageViewPagerAdapterBase.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val imageView = AppCompatImageView(parent.context, null).apply {
            // ViewPager2 requires every page to fill it, with MATCH_PARENT in both directions.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return ItemViewHolder(imageView)
    }

    override abstract fun onBindViewHolder(holder: ItemViewHolder, position: Int)

    override abstract fun getItemCount(): Int

    class ItemViewHolder(val imageView: AppCompatImageView): RecyclerView.ViewHolder(imageView)
}
