/*
 * Shows a filter sheet's rows in a RecyclerView: titles, rating switches, checkboxes and More
 * rows, each picked by the item's viewType number. onCreateViewHolder inflates a binding per
 * number, and onBindViewHolder fills it from currentList. Binding casts the holder with as? and
 * skips a mismatched one, so the view type and the holder class must agree. Checkbox changes are
 * written straight into the item, while rating changes go out through listener. Tapping a More row
 * runs toggleMore, which builds a new list, keeps collapsed rows in moreGroups until the next
 * expand, and hands the list to submitList.
 */
package com.nordator.app.presentation.screens.city.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractAvatarRowBinding
import app.databinding.CheckableItemBinding
import app.databinding.ItemChapterTitleBinding
import app.databinding.SwitchBinding
import app.ui.listeners.ItemDiffCallback
import androidx.databinding.DataBindingUtil
import com.nordator.app.R
import com.nordator.app.presentation.screens.city.data.CheckboxItem
import com.nordator.app.presentation.screens.city.data.FilterItem
import com.nordator.app.presentation.screens.city.data.FilterItemType
import com.nordator.app.presentation.screens.city.data.MoreItem
import com.nordator.app.presentation.screens.city.data.RatingItem
import com.nordator.app.presentation.screens.city.data.TitleItem

/**
 * Rows are read only from the ListAdapter's currentList, and toggleMore changes which rows show
 * only through submitList.
 */
internal open class FiltersAdapter() : ListAdapter<FilterItem, RecyclerView.ViewHolder>(ItemDiffCallback(0)) {

    val filterItems=arrayListOf<FilterItem>()

    class TitleViewHolder(view: View):RecyclerView.ViewHolder(view){
        // Set by onCreateViewHolder right after construction; reading it before then throws.
        lateinit var binding: ItemChapterTitleBinding
    }

    inner class CheckboxViewHolder(val binding: CheckableItemBinding): RecyclerView.ViewHolder(binding.root)

    inner class RatingViewHolder(val binding: SwitchBinding): RecyclerView.ViewHolder(binding.root)

    class MoreViewHolder(view: View):RecyclerView.ViewHolder(view) {
        lateinit var binding: AbstractAvatarRowBinding
    }
    /** The sheet's listener: a row's position and item once the user changed it. */
    var listener: ((Int, FilterItem) -> Unit)? = null

    /** Each More row with the rows it hides (the filter sheet fills it). */
    val moreGroups = arrayListOf<Pair<MoreItem, List<FilterItem>>>()

    final override fun getItemCount(): Int {
        return currentList.size
    }
    final override fun getItemViewType(position:Int):Int{
        // Hands the enum's number to onCreateViewHolder; for example, a CheckboxItem gives 2.
        return currentList[position].viewType.type
    }
    final override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        val item = currentList[position]
        when {
            item is TitleItem -> {
                //set title
                (holder as? TitleViewHolder)?.apply {
                    (item as TitleItem).let {
                        binding.labelView.text = it.text
                    }
                }

            }
            item is RatingItem -> {
                (holder as? RatingViewHolder)?.apply {
                    (item as RatingItem).let {
                        // The handler is attached before isChecked is set. A change fired by that
                        // assignment then reaches this row's item, not the item a recycled view
                        // last showed.
                        // The sheet's listener flips the rating rows itself.
                        binding.toggle.setOnCheckedChangeListener { _, checked ->
                            if (checked != it.selected) listener?.invoke(bindingAdapterPosition, it)
                        }
                        binding.toggle.isChecked = it.selected
                    }
                }
            }
            item is CheckboxItem -> {
                (holder as? CheckboxViewHolder)?.apply {
                    (item as CheckboxItem).let {
                        binding.labelText = it.text
                        // invalidateAll asks for every binding expression to be rerun, so the new
                        // labelText is applied to the view.
                        binding.invalidateAll()
                        // Stores the tick in the shared item object with no listener call. It is
                        // attached before the next line so that a recycled view's old handler
                        // can't write this row's state into another item.
                        binding.checkBox.setOnCheckedChangeListener { _, checked -> it.selected = checked }
                        binding.checkBox.isChecked=it.selected
                    }
                }
            }
            item is MoreItem -> {
                //set more
                (holder as? MoreViewHolder)?.apply {
                    (item as MoreItem).let {
                        // bindingAdapterPosition is read at click time, so the More row's current
                        // place is used even after rows above it were added or removed.
                        binding.contentRow.setOnClickListener { _ -> toggleMore(it, bindingAdapterPosition) }
                    }
                }
            }
        }
    }


    final override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder{
        val context=parent.context
        val inflater=LayoutInflater.from(context)
        return when(viewType){
            FilterItemType.TITLE.type->{
                (DataBindingUtil.inflate(inflater,R.layout.kek_cell_progress,parent,false) as ItemChapterTitleBinding)
                    .let {
                        TitleViewHolder(it.root).apply {
                            binding =it
                        }
                    }
            }
            FilterItemType.RATING.type->{
                RatingViewHolder(
                    DataBindingUtil.inflate(
                        inflater,R.layout.item_rating,parent,false
                    ) as SwitchBinding
                )
            }
            FilterItemType.CHECKBOX.type->{
                val binding=DataBindingUtil.inflate(inflater,R.layout.item_checkbox,parent,false)
                                as CheckableItemBinding
                CheckboxViewHolder(binding)
            }
            FilterItemType.MORE.type->{
                (DataBindingUtil.inflate(inflater,R.layout.item_more,parent,false) as AbstractAvatarRowBinding)
                    .let {
                        MoreViewHolder(it.root).apply { binding=it }
                    }
            }
            else -> { //wrong item
                (DataBindingUtil.inflate(inflater,R.layout.kek_cell_progress,parent,false) as ItemChapterTitleBinding)
                    .let {
                        // Any unknown view type gets a title layout, so creation never fails;
                        // binding fills such a holder only when the item is a TitleItem.
                        TitleViewHolder(it.root).apply {
                            binding=it
                        }
                    }
            }

        }
    }

    /** A More row shows the rows it hides under its title again, or hides them (the first three stay). */
    private fun toggleMore(item: MoreItem, position: Int) {
        // Flipped before the branch, so true here means the hidden rows are being shown again.
        item.expanded = !item.expanded
        val newList = currentList.toMutableList()
        if (item.expanded) {
            // The rating switch's list (the sheet's whole list) may show them already.
            moreGroups.firstOrNull { it.first == item }?.let { group -> newList.addAll(position, group.second.filter { it !in newList }) }
            // The saved group is dropped once used, so a later collapse stores a fresh slice.
            moreGroups.removeIf { it.first == item }
        } else {
            // The itemsCount - 3 rows just above the More row are hidden; for example, itemsCount
            // 7 with More at 10 hides positions 6 to 9. With itemsCount of 3 or less the range is
            // empty, and position must be at least itemsCount - 3 or slice throws.
            val hidden = currentList.slice(position - (item.itemsCount - 3) until position)
            moreGroups.add(Pair(item, hidden))
            // removeAll matches rows by data-class equality, not by position.
            newList.removeAll(hidden)
        }
        // The adapter's diff callback compares the new list with the old one and updates the
        // changed rows.
        submitList(newList)
    }
}
