/*
 * Shows a list of nullable strings as two-line rows: each string is split once into a value view
 * and a label view, and every row's divider is made visible.
 */
package com.nordator.app.presentation.screens.checkout.adapters

import app.databinding.TwoLineRowBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class TourInfoAdapter : RecyclerView.Adapter<TourInfoAdapter.TourInfoViewHolder>() {

    var items: List<String?> = emptyList()

    override fun getItemCount() = items.size

    class TourInfoViewHolder(val binding: TwoLineRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TourInfoViewHolder(
            TwoLineRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: TourInfoViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // Each item is "<value>-<label>", split at the first dash (a date's own dashes stay in the label)
            val parts = item?.split("-", limit = 2)
            // A null item leaves both views empty, and a string with no dash goes wholly into the
            // value; for example "3-Adults" gives value "3" and label "Adults".
            valueView.text = parts?.get(0).orEmpty()
            labelView.text = parts?.getOrNull(1).orEmpty()
            dividerView.isVisible = true
        }
    }
}
