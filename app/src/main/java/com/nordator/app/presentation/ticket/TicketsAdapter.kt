/*
 * Shows one row per ticket of an InventoryItem, and all rows share one layout: the detail layout
 * when hasTour is true, the compact one when it is false or null. onCreateViewHolder inflates the
 * binding and wraps it in the matching holder. onBindViewHolder then hands each holder the ticket
 * at that position, along with the shared listener and item. Clicks reach the TicketListener
 * through ClickListener and InventoryClickListener.
 */
package com.nordator.app.presentation.ticket

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import com.nordator.app.db.data.Ticket
import com.nordator.app.network.data.Booking
import com.nordator.app.presentation.common.TicketListener
import com.nordator.app.presentation.common.data.InventoryItem
import app.databinding.TicketDetailBaseBinding
import app.databinding.TicketDetailBinding
import app.databinding.TicketItemBinding
import databinding.TicketItemBindingBase
import app.presentation.product.InventoryClickListener
import app.solbera.ClickListener

open class TicketsAdapter(
    val inventoryItem: InventoryItem,
    val ticketListener: TicketListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = inventoryItem.tickets.size

    /**
     * Every position gets the same type: hasTour == true treats null as false, so a null flag
     * gives compact rows.
     */
    override fun getItemViewType(position: Int) = if (inventoryItem.hasTour == true) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with attachToParent false, since RecyclerView attaches row views itself.
        val binding = if (viewType == 1) {
            TicketDetailBaseBinding.inflate(inflater, parent, false)
        } else {
            TicketItemBindingBase.inflate(inflater, parent, false)
        }

        return if (viewType == 1) {
            ViewHolder(binding as TicketDetailBaseBinding)
        } else {
            val itemBinding = binding as TicketItemBindingBase
            // TicketViewHolder's binding is lateinit and set only here; binding a holder created
            // any other way throws UninitializedPropertyAccessException.
            TicketViewHolder(itemBinding.root).apply { this.binding = itemBinding }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Chooses by holder class rather than view type; a tickets element that is not a Ticket
        // throws ClassCastException.
        if (holder is ViewHolder) holder.bindTo(inventoryItem.tickets[position] as Ticket, ticketListener, inventoryItem)
        else (holder as TicketViewHolder).bindTo(inventoryItem.tickets[position] as Ticket, ticketListener, inventoryItem)
    }

    inner class ViewHolder(val binding: TicketDetailBaseBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindTo(ticket: Ticket, listener: TicketListener?, inventoryItem: InventoryItem) {
            (binding as TicketDetailBinding).apply {
                this.ticket = ticket
                this.inventoryItem = inventoryItem

                // While enabled, clicks reach ClickListener with this ticket; while disabled,
                // SpecialButton sends presses to onDisableClickListener instead.
                specialButton.setOnClickListener(ClickListener(listener, ticket))
                specialButton.onDisableClickListener = InventoryClickListener(listener, inventoryItem, 5)
                downloadButton.setOnClickListener(InventoryClickListener(listener, inventoryItem, 8)) // R8's ItemClickListener kind 8: its click changes nothing

                // Enabled only when the ticket is attached, which decides which of the two
                // listeners above gets a press.
                this.specialButton.isEnabled = ticket.ticketAttached
                val needToWait = !ticket.ticketAttached || ticket.ticketsUrl.isNullOrEmpty()
                if (needToWait && inventoryItem.fromDB == true && listener != null && inventoryItem.booking == null) {
                    Booking()
                }

                // Applies the variables now, so a recycled row does not show the previous ticket
                // until the next frame.
                executePendingBindings()
            }
        }
    }

    open class TicketViewHolder(view: View): RecyclerView.ViewHolder(view) {
        lateinit var binding: TicketItemBindingBase

        fun bindTo(ticket: Ticket, listener: TicketListener?, inventoryItem: InventoryItem) {
            (binding as TicketItemBinding).apply {
                this.ticket = ticket
                this.holder = this@TicketViewHolder
                this.item = inventoryItem

                val ctx = root.context
                // Status picks the tint: "pending" gives pending, "canceled" or "error" gives
                // failed, and anything else, including null, gives enabled.
                val bg = when (inventoryItem.bookingStatus) {
                    "pending" -> ContextCompat.getColor(ctx, R.color.pending)
                    "canceled", "error" -> ContextCompat.getColor(ctx, R.color.failed)
                    else -> ContextCompat.getColor(ctx, R.color.enabled)
                }
                // Set on every bind, so a recycled row never keeps another item's tint.
                button.backgroundTintList = ColorStateList.valueOf(bg)
                button.setOnClickListener(InventoryClickListener(listener, inventoryItem, 0))

                executePendingBindings()
            }
        }
    }
}
