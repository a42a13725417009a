/*
 * An adapter with two holder kinds: view type 0 inflates a single button as a TabViewHolder, and
 * any other type inflates an action button as a TagViewHolder. getItemViewType returns 1 for every
 * position, so only TagViewHolder is created unless a subclass overrides it. The class and its
 * holders are open for subclassing.
 */
package com.nordator.app.presentation.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ActionButtonBinding
import app.databinding.SingleButtonBinding

/** Item count and binding are not implemented: calling them throws. */

open class TagsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The binding and the holder are chosen by the same viewType test, so the casts below
        // always match the inflated class.
        val binding = if (viewType == 0) {
            SingleButtonBinding.inflate(
                    inflater,
                    parent,
                    false
            )
        } else {
            ActionButtonBinding.inflate(
                    inflater,
                    parent,
                    false
            )
        }
        return if (viewType == 0) {
            TabViewHolder((binding as SingleButtonBinding).root)
        } else {
            TagViewHolder((binding as ActionButtonBinding).root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {
            throw NullPointerException()
        } else {
            holder as TabViewHolder
            throw NullPointerException()
        }
    }

    /**
     * Both holders keep only the root view and do no binding of their own.
     */
    open inner class TagViewHolder(v: View) : RecyclerView.ViewHolder(v)
    open inner class TabViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
