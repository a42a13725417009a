package com.nordator.app.presentation.screens.city.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.CallbackAdapter
import app.databinding.AbstractAvatarRowBinding
import app.databinding.CheckableItemBinding
import app.databinding.ImageRowBinding2
import app.databinding.SwitchBinding
import media.AdapterListener
import app.ui.click.ItemClickListener
import app.ui.listeners.CheckedChangeHandler
import app.ui.listeners.ItemDiffCallback
import W1.g_2
import com.nordator.app.R
import com.nordator.app.presentation.screens.city.data.CheckboxItem
import com.nordator.app.presentation.screens.city.data.FilterItem
import com.nordator.app.presentation.screens.city.data.FilterItemType
import com.nordator.app.presentation.screens.city.data.MoreItem
import com.nordator.app.presentation.screens.city.data.RatingItem
import com.nordator.app.presentation.screens.city.data.TitleItem

/**
 * Renders filter rows. Each item's viewType.type is the RecyclerView view type, and
 * onCreateViewHolder picks the layout from it.
 */
internal open class FiltersAdapter() : ListAdapter<FilterItem, RecyclerView.ViewHolder>(ItemDiffCallback(0)) {

    val filterItems=arrayListOf<FilterItem>()

    class TitleViewHolder(view: View):RecyclerView.ViewHolder(view){
        lateinit var binding: ImageRowBinding2
    }

    inner class CheckboxViewHolder(val binding: CheckableItemBinding): RecyclerView.ViewHolder(binding.e)

    inner class RatingViewHolder(val binding: SwitchBinding): RecyclerView.ViewHolder(binding.e)

    class MoreViewHolder(view: View):RecyclerView.ViewHolder(view) {
        lateinit var binding: AbstractAvatarRowBinding
    }
    var listener:AdapterListener? = null

    /**
     * Counts currentList, the list handed to the ListAdapter, not filterItems.
     */
    final override fun getItemCount(): Int {
        return currentList.size
    }
    /**
     * Codes come from FilterItemType. Any code without a branch in onCreateViewHolder gets the
     * header layout.
     */
    final override fun getItemViewType(position:Int):Int{
        return currentList[position].viewType.type
    }
    final override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        // A new CallbackAdapter is built on every bind. This local hides the listener property, so
        // it is what the More row's click handler receives.
        val listener = CallbackAdapter(this@FiltersAdapter, 13)
        val item = currentList[position]
        // Rows are bound with safe casts. If the holder does not match the item's type, nothing is
        // bound and no error is raised.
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
                        binding.toggle.setOnCheckedChangeListener(
                            CheckedChangeHandler(
                                1,
                                it, this@FiltersAdapter
                            )
                        )
                        binding.toggle.isChecked = it.selected
                    }
                }
            }
            item is CheckboxItem -> {
                (holder as? CheckboxViewHolder)?.apply {
                    (item as CheckboxItem).let {
                        binding.text = it.text
                        // Same order as the rating toggle: attach the handler first, then set the
                        // checked state.
                        binding.checkBox.setOnCheckedChangeListener(
                            CheckedChangeHandler(0,it,this@FiltersAdapter)
                        )
                        binding.checkBox.isChecked=it.selected
                    }
                }
            }
            item is MoreItem -> {
                //set more
                (holder as? MoreViewHolder)?.apply {
                    (item as MoreItem).let {
                        binding.contentRow.setOnClickListener(
                            ItemClickListener(item,this,listener,1)
                        )
                    }
                }
            }
        }
    }


    final override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder{
        val context=parent.context
        val inflater=LayoutInflater.from(context)
        return when(viewType){
            // binding is lateinit, so it must be assigned here before onBindViewHolder reads it.
            FilterItemType.TITLE.type->{
                (g_2.c(inflater,R.layout.item_filters_header,parent,false) as ImageRowBinding2)
                    .let {
                        TitleViewHolder(it.e).apply {
                            binding =it
                        }
                    }
            }
            // The "as" cast throws ClassCastException if the inflated binding is of another type.
            FilterItemType.RATING.type->{
                RatingViewHolder(
                    g_2.c(
                        inflater,R.layout.item_layout_rating,parent,false
                    ) as SwitchBinding
                )
            }
            FilterItemType.CHECKBOX.type->{
                val binding=g_2.c(inflater,R.layout.item_checkable,parent,false)
                                as CheckableItemBinding
                CheckboxViewHolder(binding)
            }
            FilterItemType.MORE.type->{
                (g_2.c(inflater,R.layout.item_more_layout,parent,false) as AbstractAvatarRowBinding)
                    .let {
                        MoreViewHolder(it.e).apply { binding=it }
                    }
            }
            else -> { //wrong item
                (g_2.c(inflater,R.layout.item_filters_header,parent,false) as ImageRowBinding2)
                    .let {
                        TitleViewHolder(it.e).apply {
                            binding=it
                        }
                    }
            }

        }
    }
}
