/*
 * Keeps the tour player screen in step with the quest and the selected event: an instance acts on
 * its switchId, and only ids 5 and 7 do anything here. Id 5 takes a QuestWithEvents and builds the
 * track list rows: an optional tickets title and ticket, a steps title, one row per event and a
 * closing review row. It then picks the event to select, writes it to the quest view model's
 * eventLive, and wires the filter and sort chip groups and the route-data listener. Id 7 takes
 * EventsWithContent and matches the player, mode labels, cover, step counter, row highlight and
 * status chips to that event. The state it shares is held on the activity, its view models and the
 * track adapter.
 */
package app.solbera

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.nordator.app.R
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.presentation.view.ExtendedTimeBar
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.db.data.relations.ticket
import com.nordator.app.presentation.newfeed.data.ReviewItem
import com.nordator.app.presentation.newfeed.data.StepItem
import com.nordator.app.presentation.newfeed.data.StepListItem
import com.nordator.app.presentation.newfeed.data.TicketItem
import com.nordator.app.presentation.newfeed.data.TitleItem
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import app.payments.ContextDrawables
import app.event.coroutines.PlaybackState

/**
 * Single callback object whose behaviour is chosen by switchId; the value passed in is cast to a
 * different type per branch, so each registration must pair the id with the matching source or the
 * cast throws.
 * Cases 0 to 4, 6 and 8 to the last (another version of the player's observers) stand unchanged in
 * SolbeRaHandlerPending (app/src/pending, README) until the members they name are in the build.
 */
class SolbeRaHandler(private val activity: SolbeRaActivity, private val switchId: Int) : (Any?) -> Unit {

    /**
     * Per-instance flag so the isLoading observer in case 7 is registered once, not again on every
     * later event.
     */
    private var loadingObserved = false

    override fun invoke(arg: Any?) {
        // Any switchId other than 5 or 7 falls into the empty else branch, so such an instance
        // ignores every value it gets.
        when (switchId) {
            // A null quest is skipped, so the list and the selection stay as they were.
            5 -> (arg as QuestWithEvents?)?.let { initializeQuest(it) }
            7 -> {
                // When content or its audio is null, noAudio is true (isNullOrEmpty treats null as
                // empty), so the first play call below is skipped.
                val content = arg as EventsWithContent?
                val noAudio = content?.event?.data?.audio.isNullOrEmpty()
                val noMediaItems = activity.playerViewModel.mediaItems.isEmpty()
                val canPlayImmediately = content?.event?.canPlayImmediately == true

                // Plays only if the event has audio, the player already holds media items, and
                // either the event allows immediate play or autoSelectPending is still set;
                // initializeQuest clears that flag only after it assigns eventLive.
                if (!noAudio && !noMediaItems && (canPlayImmediately || activity.viewModel.autoSelectPending)) {
                    activity.playerViewModel.playItemById(content?.eventId ?: "", false)
                }

                val event = content?.event
                // This runs whenever the event id differs from the player's current media id,
                // regardless of the audio check above. For example, with event "b" selected while
                // the player is on "a", "b" is requested. A null player gives a null media id, so
                // any non-null event id is requested.
                if (event?.eventId != activity.playerViewModel.player?.currentMediaItem?.mediaId) {
                    activity.playerViewModel.playItemById(event?.eventId ?: "", false)
                }

                // An event with no audio, or no event at all, counts as reading mode; the rest of
                // this branch switches the UI between the two modes.
                val isReading = event?.data?.audio.isNullOrEmpty()
                val isListening = !isReading

                val labelReadingCompleted = activity.findViewById<TextView>(R.id.label_reading_completed)
                val labelReadingForward = activity.findViewById<TextView>(R.id.label_reading_forward)
                val labelListeningCompleted = activity.findViewById<TextView>(R.id.label_listening_completed)
                val labelListeningForward = activity.findViewById<TextView>(R.id.label_listening_forward)

                // Only listening mode enables the share, menu, cover, star and play controls, and
                // makes the player control clickable.
                with(activity.binding) {
                    shareIcon.isEnabled = isListening
                    menuIcon.isEnabled = isListening
                    coverImage.isEnabled = isListening
                    starIcon.isEnabled = isListening
                    playButton.isEnabled = isListening
                    playerControl.isEnabled = isListening
                    playerControl.isClickable = isListening
                }

                // Only the pair of labels that fits the current mode is shown; the other pair is
                // removed from layout with GONE.
                labelReadingCompleted.visibility = if (isReading) View.VISIBLE else View.GONE
                labelReadingForward.visibility = if (isReading) View.VISIBLE else View.GONE
                labelListeningCompleted.visibility = if (isListening) View.VISIBLE else View.GONE
                labelListeningForward.visibility = if (isListening) View.VISIBLE else View.GONE
                activity.findViewById<ExtendedTimeBar>(R.id.exo_progress).setForceDisabled(isReading)

                // A text-only event moves the player back to position 0, so no earlier position
                // stays on the time bar.
                if (isReading) {
                    activity.playerViewModel.player?.seekTo(0L)
                }

                activity.binding.subtitleView.text = event?.title ?: ""
                activity.binding.priceView.text = event?.title ?: ""

                val ivCover = activity.binding.coverImage
                Glide.with(ivCover)
                    .load(event?.data?.imagesSafe?.firstOrNull())
                    .placeholder(R.drawable.tour_cover_placeholder)
                    .error(R.drawable.tour_cover_placeholder)
                    .into(ivCover)

                // order is zero-based, so it is shown plus one. For example, order 2 in a quest of
                // 7 events fills the string with "3" and "7".
                activity.binding.durationView.text = activity.getString(
                    R.string.tour_stop_of,
                    event?.order?.plus(1)?.toString() ?: "",
                    (activity.viewModel.questViewModel.questLive.value as QuestWithEvents?)?.list?.size.toString()
                )

                // The old row is notified first so it redraws as unselected, then selectedEvent
                // changes and the new row is notified. Non-step rows map to null, so the list
                // positions match adapter positions.
                event?.let {
                    val adapter = activity.trackAdapter
                    val index = adapter.currentList
                        .map { item -> (item as? StepListItem)?.event }
                        .indexOf(adapter.selectedEvent)
                    adapter.notifyItemChanged(index)
                    adapter.selectedEvent = it
                    adapter.notifyItemChanged(
                        adapter.currentList
                            .map { item -> (item as? StepListItem)?.event }
                            .indexOf(adapter.selectedEvent)
                    )
                }

                // The chip group is cleared first, so the id check in the loop below only drops
                // chips that share an id within this new list.
                activity.binding.statusChips.removeAllViews()
                val chips = activity.viewModel.run {
                    mutableListOf<Chip>().apply {
                        // The map chip is always added; the text and quiz chips depend on
                        // eventLive's current value, not on the content passed in.
                        add(SolbeRaViewModel.createChip(activity, 0, activity.getString(R.string.tour_tab_map), ContextDrawables.getDrawable(activity, R.drawable.tour_tab_icon_map)))
                        if ((questViewModel.eventLive.value as EventsWithContent?)?.event?.data?.html?.isNotEmpty() == true) {
                            add(SolbeRaViewModel.createChip(activity, 1, activity.getString(R.string.tour_tab_text), ContextDrawables.getDrawable(activity, R.drawable.tour_tab_icon_text)))
                        }
                        if ((questViewModel.eventLive.value as EventsWithContent?)?.hasQuiz == true) {
                            add(SolbeRaViewModel.createChip(activity, 2, activity.getString(R.string.tour_tab_quiz), ContextDrawables.getDrawable(activity, R.drawable.tour_tab_icon_quiz)))
                        }
                    }
                }
                // Add only the chips that are not shown yet
                chips.forEach { chip ->
                    if (activity.binding.statusChips.children.firstOrNull { (it as? Chip)?.id == chip.id } == null) {
                        chip.setOnClickListener(ChipClickListener(0, activity, chip))
                        activity.binding.statusChips.addView(chip)
                    }
                }

                // observe ties the observer to the activity's lifecycle, so it is removed once the
                // activity is destroyed.
                if (!loadingObserved) {
                    loadingObserved = true
                    activity.viewModel.questViewModel.isLoading.observe(activity, Observer(SolbeRaHandler(activity, 2)))
                }
            }
            else -> {}
        }
    }

    /**
     * Builds rows from the quest passed in, but reads tickets, the ticket and geo data from
     * questLive's current value.
     */
    private fun initializeQuest(quest: QuestWithEvents) {
        val events = quest.list.map { it.event }
        val adapter = activity.trackAdapter
        val context = activity.baseContext
        val questState = activity.viewModel.questViewModel

        val items = ArrayList<StepItem>()
        val tickets = questState.questLive.value?.tickets
        // The tickets section appears only when the ticket list is non-empty, and the ticket row
        // only when ticket() returns a value.
        if (!tickets.isNullOrEmpty()) {
            items.add(TitleItem(context.getString(R.string.tour_tickets_title)))
            questState.questLive.value?.ticket()?.let { items.add(TicketItem(it)) }
        }
        items.add(TitleItem(context.getString(R.string.tour_steps_title)))
        items.addAll(events.map { StepListItem(it) })
        items.add(ReviewItem())
        adapter.submitList(items)

        // While playing, select the event of the current media item
        val isCurrentItem = { item: EventsWithContent ->
            item.eventId == activity.playerViewModel.currentItem.value?.mediaId
        }
        // While playing, the event that matches the current media item is chosen; otherwise, or if
        // none matches, the first event is chosen. An empty quest list gives null. For example,
        // playing "e3" in a quest that has e3 selects e3, and paused selects the first event.
        val content = if (activity.playerViewModel.playbackState.value == PlaybackState.PLAYING) {
            if (quest.list.firstOrNull(isCurrentItem) != null) {
                quest.list.firstOrNull(isCurrentItem)
            } else {
                quest.list.firstOrNull()
            }
        } else {
            quest.list.firstOrNull()
        }
        // eventLive is assigned before autoSelectPending is cleared.
        questState.eventLive.value = content
        activity.viewModel.autoSelectPending = false

        // The geo icon is used when at least one event has a geo trigger; otherwise the plain icon
        // is used on both chips.
        val geos = questState.questLive.value?.quest?.eventSafe?.mapNotNull { it.trigger?.geo }
        val filterIcons = if (!geos.isNullOrEmpty()) R.drawable.tour_chip_icon_geo else R.drawable.tour_chip_icon_plain

        activity.binding.chipDone.setChipIcon(ContextDrawables.getDrawable(activity.baseContext, filterIcons))
        activity.binding.chipPending.setChipIcon(ContextDrawables.getDrawable(activity.baseContext, filterIcons))

        // The listeners are attached before the check calls below, so the first selection of each
        // group also goes through SolbeRaChipListener.
        activity.binding.filterChips.setOnCheckedStateChangeListener(SolbeRaChipListener(activity))
        activity.binding.sortChips.setOnCheckedStateChangeListener(SolbeRaChipListener(activity))

        activity.binding.filterChips.check(activity.binding.chipDone.id)

        activity.binding.sortChips.check(activity.binding.chipPending.id)

        with(activity.viewModel) {
            // The listener gets the number of events with a geo trigger (0 if questLive is empty)
            // and a handler with id 3; it is added only when questLive holds listOfRouteData.
            val routeCallback = SolbeRaHandler(activity, 3)
            routeDataCallback = CollectionListener(
                questViewModel.questLive.value?.list?.count { it.event.trigger?.geo != null } ?: 0,
                routeCallback
            )
            questViewModel.questLive.value?.quest?.listOfRouteData?.addOnListChangedCallback(routeDataCallback)
        }

        activity.binding.subtitleView.setOnClickListener(SolbeRaClickListener(activity, 5))
    }
}
