/*
 * Shows a list of NamedIcon entries, binding each into an ImageLabelBinding row, and reports the
 * tapped row's entry to the listener. Both repos and listener are lateinit, so they must be
 * assigned before the RecyclerView asks for the count or binds a row.
 */
package com.nordator.app.presentation.newfeed.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.menu.NamedIcon
import app.databinding.ImageLabelBinding
import listeners.AppSelectionListener

class ApplicationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var repos:ArrayList<NamedIcon>
    lateinit var listener: AppSelectionListener
    override fun getItemCount(): Int {
        return repos.size
    }

    override fun onBindViewHolder(holder2: RecyclerView.ViewHolder, position: Int) {
        val holder = holder2 as ViewHolder
        val item = repos[position]
        // The listener is copied into a local at bind time, so a listener assigned later only
        // reaches rows bound after that.
        val listener = listener
        with(holder.binding) {
            this.item = item
            rootLayout.setOnClickListener {
                listener.onAppSelected(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageLabelBinding.inflate(inflater, parent, false)
        return ViewHolder(binding.root).apply {
            this.binding = binding
        }
    }

    open class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        lateinit var binding: ImageLabelBinding
    }
}
