/*
 * Shows a fixed list of strings as rows, each with a check icon and the string as its title. The
 * subtitle is always hidden, and a blank string gives a row whose title is hidden too.
 */
package com.nordator.app.presentation.ticket.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import app.databinding.CardInfoBinding
import androidx.databinding.DataBindingUtil
import ru.evtatia.sdk.gui.utils.extensions.setVisible

class ImportantInfoAdapter(private val list: List<String>) :
    RecyclerView.Adapter<ImportantInfoAdapter.InfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row layout is inflated into a CardInfoBinding, and the bind step sets its imageView,
        // titleView and subtitleView.
        val binding = DataBindingUtil.inflate<CardInfoBinding>(inflater, R.layout.kek_header_row, parent, false)
        return InfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val item = list[position]
        val binding = holder.binding

        binding.imageView.setImageResource(R.drawable.ic_done2)

        // For a blank item the title keeps whatever text the recycled row last held, which stays
        // unseen only because the next line hides the view.
        if (!item.isBlank()) binding.titleView.text = item
        binding.titleView.setVisible(item.isNotBlank())
        binding.subtitleView.setVisible(false)
    }

    override fun getItemCount(): Int = list.size

    class InfoViewHolder(val binding: CardInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
