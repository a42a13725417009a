/*
 * Shows named icons as tappable buttons, with the row binding kept on each holder. Binding writes
 * the item, icon and click handler, and a tap hands that item to clickListener. repos must be
 * assigned before the list is laid out.
 */
package com.nordator.app.presentation.tour.code

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageButtonItemBinding
import cylero.AppClickListener as ProductDao
import app.menu.NamedIcon

open class AppsAdapter() : RecyclerView.Adapter<AppsAdapter.ViewHolder>() {
    lateinit var repos:ArrayList<NamedIcon>
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ImageButtonItemBinding

        companion object{
            const val DEFAULT_VIEW_TYPE = 0
        }
    }


    var clickListener: ProductDao? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val repo = repos[position]
        // The listener is read once per bind, so a later change to clickListener reaches a row
        // only after it is bound again, and a null listener makes taps do nothing.
        val listener = clickListener

        val view = holder

            view.binding.item = repo
            // item is a plain field, which marks nothing to rebind: a row bound again rebinds whole.
            view.binding.invalidateAll()
           view.binding.actionButton.setOnClickListener {
               listener?.invoke(repo)
            }
            view.binding.iconView.setImageDrawable(repo.drawable)
            // Runs the pending binding now so the row shows its item at once instead of on the
            // next frame.
            view.binding.executePendingBindings()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val dataBinding = ImageButtonItemBinding.inflate(layoutInflater,parent,false)
        return ViewHolder(dataBinding.root).apply { binding = dataBinding }
    }

    override fun getItemCount(): Int = repos.size
}
