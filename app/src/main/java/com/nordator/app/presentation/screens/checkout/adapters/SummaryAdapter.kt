/*
 * Shows a checkout summary list in which each entry uses one of three row layouts. getItemViewType
 * reads each item's viewType.type, onCreateViewHolder turns that number into a layout binding and
 * its holder, and onBindViewHolder fills the holder's views from the item's fields. The only state
 * is the items list, which every callback reads by position.
 */
package com.nordator.app.presentation.screens.checkout.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.presentation.screens.checkout.data.DescriptionItem
import com.nordator.app.presentation.screens.checkout.data.InfoItem
import com.nordator.app.presentation.screens.checkout.data.SummaryItem
import com.nordator.app.presentation.screens.checkout.data.SummaryItemType
import com.nordator.app.presentation.screens.checkout.data.TextItem
import app.databinding.ItemChapterTitleBinding
import app.databinding.ImageTextLayoutBinding
import app.databinding.LinearTextBaseBinding
import app.event.coroutines.setVisible

/**
 * items is filled directly by callers, and since nothing here notifies, callers must notify the
 * adapter after changing it.
 */
class SummaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount, getItemViewType and onBindViewHolder all index into this list, so a change
     * with no notify call can make a position point at another item or past the end.
     */
    val items = ArrayList<SummaryItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout is chosen from the item's viewType, not its class, so an item's viewType must
     * match its class for its row to be filled.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.viewType.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Unknown view types fall back to the description layout.
        return if (viewType == SummaryItemType.DESCRIPTION.type) {
            val binding = LinearTextBaseBinding.inflate(inflater, parent, false)
            DescriptionViewHolder(binding)
        } else if (viewType == SummaryItemType.TEXT.type) {
            val binding = ItemChapterTitleBinding.inflate(inflater, parent, false)
            TextViewHolder(binding)
        } else if (viewType == SummaryItemType.INFO.type) {
            val binding = ImageTextLayoutBinding.inflate(inflater, parent, false)
            InfoViewHolder(binding)
        } else {
            val binding = LinearTextBaseBinding.inflate(inflater, parent, false)
            DescriptionViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Binding goes by item class, not view type. The safe casts skip the bind when the holder
        // is of another kind instead of throwing.
        if (item is DescriptionItem) {
            // For example, a DescriptionItem given a TextViewHolder makes this cast null, and the
            // row keeps whatever its views last held.
            with(holder as? DescriptionViewHolder) {
                this?.let { holder ->
                    item as DescriptionItem
                    with(holder.binding) {
                        // The whole row's visibility follows item.visible.
                        setVisible(contentLayout, item.visible)

                        // iconId goes straight to setImageResource, so it must name a drawable
                        // resource.
                        iconView.setImageResource(item.iconId)
                        textView.text = item.description
                    }
                }
            }

        } else if (item is TextItem) {
            with(holder as? TextViewHolder) {
                this?.let { holder ->
                   item as TextItem
                   with(holder.binding) {
                       labelView.text = item.description
                   }
                }
            }

        } else if (item is InfoItem) {
            with(holder as? InfoViewHolder) {
                this?.let { holder ->
                    item as InfoItem
                    with(holder.binding) {
                        imageView.setImageResource(item.iconId)
                        subtitleView.text = item.text
                        // This is true only for a non-empty description.
                        if (item.description.isNotEmpty().compareTo(false) > 0) {
                            with(titleView) {
                                text = item.description
                                visibility = View.VISIBLE
                            }
                        } else {
                            // GONE, not INVISIBLE, so the empty title takes no space in the row.
                            titleView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Each holder only keeps its binding, so onBindViewHolder can reach the row's views without
     * looking them up.
     */
    class DescriptionViewHolder(val binding: LinearTextBaseBinding) : RecyclerView.ViewHolder(binding.root)

    class TextViewHolder(val binding: ItemChapterTitleBinding) : RecyclerView.ViewHolder(binding.root)

    class InfoViewHolder(val binding: ImageTextLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
