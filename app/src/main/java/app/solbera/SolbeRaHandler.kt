package app.solbera

import com.nordator.app.db.data.relations.EventsWithContent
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
 * Cases 0 to 4 and 6 to the last (another version of the player's observers) stand unchanged in
 * SolbeRaHandlerPending (app/src/pending, README part 10) until the members they name are in the build.
 */
class SolbeRaHandler(private val activity: SolbeRaActivity, private val switchId: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (switchId) {
            // A null quest is ignored and the list keeps its previous contents.
            5 -> (arg as QuestWithEvents?)?.let { initializeQuest(it) }
            else -> {}
        }
    }

    /**
     * Rebuilds the step list: optional ticket section, title, one row per event, then a review row
     * at the end.
     */
    private fun initializeQuest(quest: QuestWithEvents) {
        val events = quest.list.map { it.event }
        val adapter = activity.trackAdapter
        val context = activity.baseContext
        val questState = activity.viewModel.questViewModel

        val items = ArrayList<StepItem>()
        val tickets = questState.questLive.value?.tickets
        // The ticket title and item are added only when the quest has tickets.
        if (!tickets.isNullOrEmpty()) {
            items.add(TitleItem(context.getString(2132019455)))
            questState.questLive.value?.ticket()?.let { items.add(TicketItem(it)) }
        }
        items.add(TitleItem(context.getString(2132018920)))
        items.addAll(events.map { StepListItem(it) })
        items.add(ReviewItem())
        adapter.submitList(items)

        // While playing, select the event of the current media item
        val isCurrentItem = { item: EventsWithContent ->
            item.eventId == activity.playerViewModel.currentItem.value?.mediaId
        }
        // During playback the current track's event stays selected; otherwise, or with no match,
        // the first event is used, and an empty quest gives null.
        val content = if (activity.playerViewModel.playbackState.value == PlaybackState.PLAYING) {
            if (quest.list.firstOrNull(isCurrentItem) != null) {
                quest.list.firstOrNull(isCurrentItem)
            } else {
                quest.list.firstOrNull()
            }
        } else {
            quest.list.firstOrNull()
        }
        questState.eventLive.value = content
        // Cleared after selection so a later event change does not auto-play again.
        activity.viewModel.autoSelectPending = false

        // The filter icon depends on whether any event has a geo trigger.
        val geos = questState.questLive.value?.quest?.eventSafe?.mapNotNull { it.trigger?.geo }
        val filterIcons = if (!geos.isNullOrEmpty()) 2131232038 else 2131232248

        activity.binding.chipDone.setChipIcon(ContextDrawables.getDrawable(activity.baseContext, filterIcons))
        activity.binding.chipPending.setChipIcon(ContextDrawables.getDrawable(activity.baseContext, filterIcons))

        activity.binding.filterChips.setOnCheckedStateChangeListener(SolbeRaChipListener(activity))
        activity.binding.sortChips.setOnCheckedStateChangeListener(SolbeRaChipListener(activity))

        // Selects the initial chip through the group helper; listeners are told only when the
        // check state really changes.
        activity.binding.filterChips.check(activity.binding.chipDone.id)

        activity.binding.sortChips.check(activity.binding.chipPending.id)

        with(activity.viewModel) {
            val routeCallback = SolbeRaHandler(activity, 3)
            // Initialised with the number of geo-triggered events, which is the number of route
            // slots, and routes are passed to branch 3.
            routeDataCallback = CollectionListener(
                questViewModel.questLive.value?.list?.count { it.event.trigger?.geo != null } ?: 0,
                routeCallback
            )
            questViewModel.questLive.value?.quest?.listOfRouteData?.addOnListChangedCallback(routeDataCallback)
        }

        activity.binding.subtitleView.setOnClickListener(SolbeRaClickListener(activity, 5))
    }
}
