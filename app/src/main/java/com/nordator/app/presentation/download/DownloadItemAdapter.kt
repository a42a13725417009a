/*
 * Adapts the caller's list of DownloadItem rows to a RecyclerView, showing each row's text and
 * icon resource. The adapter keeps the list it was given, so any change to that list shows only
 * after the matching notify call. Each row's click goes to an ItemClickListener built from the
 * adapter and the row's position.
 */
package com.nordator.app.presentation.download

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractImageRowBinding
import com.nordator.app.R
import com.nordator.app.presentation.download.data.DownloadItem
import app.download2.ItemClickListener

class DownloadItemAdapter(
    val items: ArrayList<DownloadItem>
) : RecyclerView.Adapter<DownloadItemAdapter.ViewHolder>() {

    /**
     * Caches the row's views once at creation, so binding does not look them up again.
     */
    class ViewHolder(binding: AbstractImageRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val itemLayout: LinearLayout
        val textView: TextView
        val iconView: ImageView

        init {
            itemLayout = binding.contentRow
            textView = binding.labelView
            iconView = binding.iconView
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position].text
        holder.iconView.setImageResource(items[position].icon)

        // A new listener replaces the old one on every bind, and it captures the position at bind
        // time.
        holder.itemLayout.setOnClickListener(ItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AbstractImageRowBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_download_dialog_item, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size
}
