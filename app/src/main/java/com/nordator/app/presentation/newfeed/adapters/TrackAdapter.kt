/*
 * A RecyclerView adapter that shows a tour feed as rows: a title, a ticket card, one row per stop
 * and a closing review row. getItemViewType passes each item's StepItemType code to
 * onCreateViewHolder, which inflates the matching binding. onBindViewHolder then fills the row
 * according to the item's class. Ticket, stop and review rows report clicks to clickListener with
 * the ticket, the stop's event or null. selectedEvent and setEventsWithContent are the shared
 * state callers change: the first sets which stop is highlighted, and the second rebuilds the list
 * while keeping the current head rows.
 */
package com.nordator.app.presentation.newfeed.adapters

import feedback.ActivityLauncher
import app.databinding.CardBaseBinding
import app.databinding.SearchResultBinding
import app.databinding.TextHolderBinding
import app.databinding.TextPairBinding
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import androidx.core.view.isVisible
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.nordator.app.R
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.presentation.newfeed.data.ReviewItem
import com.nordator.app.presentation.newfeed.data.StepItem
import com.nordator.app.presentation.newfeed.data.StepItemType
import com.nordator.app.presentation.newfeed.data.StepListItem
import com.nordator.app.presentation.newfeed.data.TicketItem
import com.nordator.app.presentation.newfeed.data.TitleItem
import app.ui.listeners.ItemDiffCallback

class TrackAdapter : ListAdapter<StepItem, RecyclerView.ViewHolder>(ItemDiffCallback(3)) {

    /**
     * The listener is read inside each click lambda when the click happens, so a listener assigned
     * after binding still receives clicks. While it is null, clicks do nothing.
     */
    var clickListener: ActivityLauncher? = null
    /**
     * Stop rows whose event id matches this event's id are selected and tinted. Assigning a new
     * value rebinds nothing here, so visible rows keep their old highlight until they are bound
     * again.
     */
    var selectedEvent: Event = Event()
    /** The rows before the stops, as SolbeRaHandler's initializeQuest put them: the ticket's section and the stops' title. */
    private val head get() = currentList.takeWhile { it !is StepListItem && it !is ReviewItem }

    override fun getItemViewType(position: Int): Int {
        // The returned code is the viewType that onCreateViewHolder switches on.
        return getItem(position).itemViewType.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each branch also checks the holder's class, so an item paired with the wrong holder is
        // left unbound instead of causing a cast failure.
        when (item) {
            is TitleItem -> {
                if (holder is TitleViewHolder) {
                    holder.binding.label.setText(item.text)
                }
            }

            is TicketItem -> {
                if (holder is TicketViewHolder) {
                    with(holder.binding) {
                        firstText.setText(item.ticket.dateFormattedWithDot)
                        // A null reservedCapacity picks the singular plural form and shows that
                        // same count.
                        secondText.setText(
                            holder.context.getResources().getQuantityString(
                                R.plurals.event_ticket_coins,
                                item.ticket.reservedCapacity ?: 1,
                                item.ticket.reservedCapacity ?: 1
                            )
                        )
                        this.root.setOnClickListener {
							clickListener?.invoke(item.ticket)
						}
                    }
                }
            }

            is StepListItem -> {
                if (holder is StepViewHolder) {
                    with(holder.binding) {
                        // A null event counts as not passed, so the right icon is hidden for it.
                        bindCover(
                            imageView = leftIcon,
                            event = item.event,
                            isPassed = item.event?.passedObservable?.get() == true,
							rightIcon = this.rightIcon
                        )
                        priceText.setText(item.event?.title)
                        // Order is zero-based, but the row shows it one-based: an event with order
                        // 4 is shown as number 5.
                        subtitleText.setText(
                            holder.context.getString(
                                R.string.trigger_number,
                                item.event?.order?.plus(1).toString()
                            )
                        )

                        // The selected flag and the colour both come from the same id comparison,
                        // so they always agree.
                        priceText.isSelected = item.event?.id == this@TrackAdapter.selectedEvent.id
                        priceText.setTextColor(
                            when (item.event?.id == this@TrackAdapter.selectedEvent.id) {
                                true -> holder.context.getColor(R.color.light_400)
                                else -> holder.context.getColor(R.color.gray_500)
                            }
                        )

                        this.container.setOnClickListener {
                            clickListener?.invoke(item.event)
                        }
                        // The divider appears only under the last stop of a group.
                        this.divider.isVisible = item.event?.lastInGroup == true

                        // Without routeData the route text is hidden.
                        this.titleText.isVisible = false
                        // Duration and distance are truncated to ints before formatting, so a
                        // duration of 12.7 shows as 12.
                        item.routeData?.let {
                            val text = holder.context.getString(
                                R.string.str_route_format,
                                item.routeData?.duration?.toInt(),
                                it.distance.toInt()
                            )
                            this.titleText.setText(text)
                            // The text is set for every stop that has route data, but it is shown
                            // only on a group's last stop whose whole distance is above zero. A
                            // distance of 0.8 truncates to 0, so that row stays hidden.
                            this.titleText.isVisible = item.event?.lastInGroup == true && it.distance.toInt() > 0
                        }
                    }
                }
            }

            is ReviewItem -> {
                if (holder is ReviewViewHolder) {
                    with(holder.binding) {
                        this.label.setText(holder.context.getString(R.string.str_leave_tour_review))
                        // With no event there is no image to load, so the cover ends on
                        // placeholder_tour. There is also no right icon to toggle.
                        bindCover(this.image, null, false, null)
                        this.root.setOnClickListener {
                            clickListener?.invoke(null)
                        }
                    }
                }
            }
        }
    }

    inner class StepViewHolder(
        val binding: SearchResultBinding,
        val context: Context,
    ) : RecyclerView.ViewHolder(binding.root)

    inner class ReviewViewHolder(
        val binding: CardBaseBinding,
        val context: Context,
    ) : RecyclerView.ViewHolder(binding.root)

    inner class TicketViewHolder(
        val binding: TextPairBinding,
        val context: Context,
    ) : RecyclerView.ViewHolder(binding.root)

    class TitleViewHolder : RecyclerView.ViewHolder {
        /**
         * This is set in onCreateViewHolder right after construction and before the holder is
         * returned, so it is initialised by the time onBindViewHolder reads it.
         */
        lateinit var binding: TextHolderBinding

        constructor(view: View) : super(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than title, ticket or step, REVIEW included, gets the review layout
        // and holder.
        return when (viewType) {
			StepItemType.TITLE.type -> DataBindingUtil.inflate<TextHolderBinding>(inflater, R.layout.item_step_title, parent, false)
				.let { binding -> TitleViewHolder(binding.root).also { it.binding = binding } }

			StepItemType.TICKET.type -> TicketViewHolder(
				DataBindingUtil.inflate<TextPairBinding>(inflater, R.layout.item_feed_ticket, parent, false), parent.context
			)

			StepItemType.STEP.type -> StepViewHolder(
				DataBindingUtil.inflate<SearchResultBinding>(inflater, R.layout.item_feed_track, parent, false),
				parent.context
			)

			else -> ReviewViewHolder(DataBindingUtil.inflate<CardBaseBinding>(inflater, R.layout.item_feed_rate, parent, false), parent.context)
		}
    }

    /** The head, the tour's stops as rows, those whose title holds the query when one is given, then the review row. */
    fun setEventsWithContent(events: List<EventsWithContent>?, query: String?) = submitList(
        head + events.orEmpty().filter { query.isNullOrBlank() || it.event.title?.contains(query, true) == true }
            .map { StepListItem(it.event) } + ReviewItem()
    )

    /**
     * Both the placeholder and the error drawable are placeholder_tour, so a null event or an
     * event with no images still shows that drawable.
     */
    fun bindCover(
        imageView: ImageView,
        event: Event?,
        isPassed: Boolean,
        rightIcon: ImageView?
    ) {
        // Visibility is set on every bind, so a recycled row never keeps another stop's passed
        // marker.
        if (rightIcon != null) {
            rightIcon.isVisible = isPassed
        }

        // Glide binds the request to the view, and into() replaces any earlier request on a
        // recycled view, so a late image cannot land in the wrong row.
        Glide.with(imageView)
            .load(event?.data?.imagesSafe?.firstOrNull())
            .placeholder(R.drawable.placeholder_tour)
            .error(R.drawable.placeholder_tour)
            .into(imageView)

    }

}
