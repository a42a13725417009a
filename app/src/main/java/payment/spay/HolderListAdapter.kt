/*
 * Base ListAdapter over untyped items that leaves holder creation to subclasses, binds each item
 * through a BindingViewHolder and wires a click listener per row.
 */
package payment.spay

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.solbera.ChipClickListener

abstract class HolderListAdapter(
    lambda: Function1<*, *>,
    diffCallback: ItemDiffCallback,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    
    val clickHandler = lambda

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = getItem(position)
        (holder as BindingViewHolder).bind(current)
        
        // A fresh listener is set on every bind, passing 20, this adapter and the current item,
        // replacing the one left from the row's previous item.
        holder.itemView.setOnClickListener(
            ChipClickListener(
                20, this, current
            )
        )
        
    }
}
