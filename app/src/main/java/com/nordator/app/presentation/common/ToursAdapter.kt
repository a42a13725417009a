/*
 * Binds a list of inventory items into data-bound rows. Each bind reads the item at the position
 * from items, sets the layout's binding variables, and then sets visibility, icons, texts, a
 * nested ticket list and click listeners directly on the views. Every click is forwarded to the
 * HomeFavoritesFragment given to the constructor, and isPreorderActive supplies the flag passed
 * with tour and steps navigation. Download status drives the progress indicator and arrow icon,
 * and ERROR overrides the indicator's colour and progress.
 */
package com.nordator.app.presentation.common

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.BindingAdapters
import com.bumptech.glide.Glide
import com.nordator.app.R
import com.nordator.app.network.data.inventory.TicketStatus
import com.nordator.app.presentation.ticket.TicketsAdapter
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.screens.main.favorites.HomeFavoritesFragment
import app.databinding.InventoryItemBinding
import download.DownloadStatus
import androidx.core.content.ContextCompat as ContextDrawables
import java.util.ArrayList

class ToursAdapter(private val fragment: HomeFavoritesFragment) :
    RecyclerView.Adapter<ToursAdapter.ViewHolder>() {

    /**
     * Fixed at true and handed to every ViewHolder, so holder.loaded is true for every row.
     */
    private val loaded = true
    /**
     * The adapter reads this list by position and getItemCount returns its size, so whoever
     * changes it must notify the adapter.
     */
    val items = ArrayList<InventoryItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).let { inflater ->
            InventoryItemBinding.inflate(inflater, parent, false)
        }
        return ViewHolder(itemView, loaded)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.item = item
        binding.flag = holder.loaded
        // The base's item and flag are plain fields, which mark nothing to rebind: a row bound again rebinds whole.
        binding.invalidateAll()

        // Listeners are set again on each bind, which replaces those of the row's previous item;
        // each lambda captures the item of this bind.
        binding.root.setOnClickListener {
            fragment.viewTour(item, ViewHolder.isPreorderActive(item))
        }

        binding.imageContainer.setOnClickListener {
            // Acts only when the holder is loaded, while the container itself is shown only when
            // it is not loaded.
            if (holder.loaded) {
                fragment.viewSteps(item, ViewHolder.isPreorderActive(item))
            }
        }

        // A new layout manager and TicketsAdapter are built on every bind, so a recycled row shows
        // the tickets of its new item.
        binding.tagList.apply {
            layoutManager = LinearLayoutManager(binding.root.context).apply {
                stackFromEnd = true
                reverseLayout = true
            }
            adapter = TicketsAdapter(item) {}
        }


        // Offer rating once at least 80% of the downloaded tour's events are finished
        binding.typeView.isVisible =
            item.totalEvents != 0 &&
                    item.rated != true &&
                    ((item.eventsFinished + 1).toDouble() / item.totalEvents) >= 0.8 &&
                    item.status == DownloadStatus.DOWNLOADED

        binding.typeView.setOnClickListener {
            fragment.showRateTourDialog(item)
        }

        binding.progressIndicator.setOnClickListener {
            fragment.onPauseClicked(item)
        }

        binding.imageContainer.run {
            isVisible = !holder.loaded
        }

        binding.topCard.setOnClickListener {
            fragment.onItemClick(item)
        }

        // The travel date is not set: DateFormatter.applyDate is nowhere in the tree, and nothing reads its result.

        val titleResId = if (item.bookingStatus == "pending") {
            R.string.text_booking_status_pending
        } else {
            R.string.text_ticket_available
        }

        // Only a bookingStatus of "pending" gives the clock icon and pending text; any other
        // value, null included, gives the ticket icon and available text.
        val iconClockId = if (item.bookingStatus.equals("pending")) {
            R.drawable.ic_time_clock
        } else {
            R.drawable.ic_ticket
        }

        val iconClock = ContextDrawables.getDrawable(binding.root.context, iconClockId)

        BindingAdapters.setText(binding.countView, binding.root.context.getString(titleResId))
        binding.countView.run {
            setCompoundDrawablesRelativeWithIntrinsicBounds(iconClock, null, null, null)
        }

        binding.actionButton.setOnClickListener {
            fragment.viewSteps(item, ViewHolder.isPreorderActive(item))
        }

        binding.favoriteButton.setOnClickListener {
            fragment.onFavoriteSelected(item)
        }

        // Hidden only when both link and qrCode are null or empty; one non-empty value keeps it
        // visible.
        binding.favoriteButton.isGone = item.link.isNullOrEmpty() && item.qrCode.isNullOrEmpty()

        val status = item.status
        // The primary colour is set on every bind so that a recycled row which showed ERROR does
        // not keep its error colour.
        val color = binding.root.context.getColor(R.color.primary_500)

        // Shown only while DOWNLOADING or STOP, unless the ERROR branch below makes it visible
        // again.
        binding.progressIndicator.isVisible =
            status == DownloadStatus.DOWNLOADING || status == DownloadStatus.STOP

        binding.progressIndicator.setIndicatorColor(color)
        // Any status not listed, such as one not yet downloaded, falls back to the download icon.
        val arrowIcon: Int = when (status) {
            DownloadStatus.DOWNLOADED -> R.drawable.ic_check
            DownloadStatus.ERROR -> R.drawable.ic_retry
            DownloadStatus.DOWNLOADING -> R.drawable.ic_pause
            DownloadStatus.STOP -> R.drawable.ic_play
            else -> R.drawable.ic_download
        }

        binding.arrowIcon.setImageResource(arrowIcon)
        // Progress is truncated to an Int, so 0.7 gives 0 and an indeterminate indicator, while
        // 42.9 gives 42.
        binding.progressIndicator.isIndeterminate = item.progress.floatValue.toInt() == 0
        binding.progressIndicator.setProgress(item.progress.floatValue.toInt(), true)

        // Runs after the normal settings so that it wins: a full, determinate bar in the error
        // colour.
        if (item.status == DownloadStatus.ERROR) {
            binding.progressIndicator.apply {
                isVisible = true
                isIndeterminate = false
                progress = 100
                setIndicatorColor(binding.root.context.getColor(R.color.textError))
            }
        }

        // Applies the layout's binding expressions for item and flag now, inside this bind, and
        // not on a later frame.
        binding.executePendingBindings()

        // Glide replaces any earlier request on badgeIcon, so a recycled row does not get the
        // image of its previous item.
        Glide.with(binding.root.context)
            .`as`(Drawable::class.java)
            .load(item.preview)
            .into(binding.badgeIcon)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: InventoryItemBinding, val loaded: Boolean) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            // True for a booked preorder, or for a non-preorder item that has a tour
            fun isPreorderActive(item: InventoryItem): Boolean {
                // A preorder counts only once booked, whatever hasTour says; for example, preorder
                // true with any other bookingStatus gives false.
                val preorder = item.preorder == true && item.bookingStatus == TicketStatus.DONE.status
                return preorder ||
                        ((item.preorder == false || item.preorder == null) && item.hasTour == true)
            }
        }

    }

}
