/*
 * Handles the other callback cases of the tour player screen, one case per instance chosen by
 * switchId, and casts the value to the type that case expects. The cases leave the tour, swap
 * icons and store a switch preference, sync the filter panel and bottom sheet with an expand flag,
 * and attach route data to list rows. They also hold or release a wake lock for earpiece output,
 * swap play-state icons and reset the player on error. The default case loads a media list into
 * the player, restores the last track and position saved for the tour, and starts a SwitchLambda2
 * observer on each event's passedObservable. The state it shares lives on the activity, its two
 * view models and the preferences.
 */
package app.solbera

import android.media.AudioDeviceInfo
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.coroutines.SwitchLambda2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.nordator.app.R
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.db.data.relations.hasGeo
import com.nordator.app.db.data.relations.ticket
import com.nordator.app.presentation.newfeed.data.PlayerState
import com.nordator.app.presentation.newfeed.data.ReviewItem
import com.nordator.app.presentation.newfeed.data.StepItem
import com.nordator.app.presentation.newfeed.data.StepListItem
import com.nordator.app.presentation.newfeed.data.TicketItem
import com.nordator.app.presentation.newfeed.data.TitleItem
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import com.nordator.app.presentation.view.ExtendedTimeBar
import app.payments.ContextDrawables
import media.TrackMediaItem
import observable.RouteDataList
import app.event.coroutines.PlaybackState
import player.observeWithLifecycle

/**
 * Single callback object whose behaviour is chosen by switchId; the value passed in is cast to a
 * different type per branch, so each registration must pair the id with the matching source or the
 * cast throws.
 * The cases of [app.solbera.SolbeRaHandler] that are still pending (README), kept here unchanged;
 * each goes back into SolbeRaHandler's `when` when the members it names are in the build.
 */
class SolbeRaHandlerPending(private val activity: SolbeRaActivity, private val switchId: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (switchId) {
            0 -> activity.leaveTour()
            1 -> {
                // A non-null cast, so a null value throws here. The icon follows the value, but
                // the saved "switch" flag comes from switchEnabled in the view model.
                val isMuted = arg as Boolean
                val iconRes = if (isMuted) 2131231705 else 2131231704
                activity.binding.pauseButton.setImageResource(iconRes)
                with(activity.viewModel()) {
                    val currentState = (questViewModel.switchEnabled.d() as Boolean?) ?: false
                    val edit = preferences.prefs.edit()
                    edit.putBoolean("switch", currentState)
                    // apply commits the edit to memory at once and writes it to disk in the
                    // background.
                    edit.apply()
                }
            }
            2 -> {
                val isExpanded = arg as Boolean
                // The alternate icon needs both the expanded flag and a quest with geo events;
                // otherwise the default icon is used.
                val iconRes = if (isExpanded && hasGeo(activity.viewModel().questViewModel.questLive.d() as QuestWithEvents?)) {
                    2131231011
                } else {
                    2131230909
                }
                activity.binding.backButton.setImageResource(iconRes)
                with(activity.viewModel()) {
                    // chipAllOn is true only when the flag is false and chipAll is unchecked. For
                    // example, false with chipAll unchecked opens the filter panel, and true
                    // always closes it.
                    chipAllOn = !isExpanded && !activity.binding.chipAll.isChecked
                    // Nothing below runs if there is no bottom sheet or the sheet is locked.
                    if (activity.bottomSheet != null && !sheetLocked) {
                        if (!chipAllOn) {
                            activity.setFilterPanelOpen(false)
                            // Remember the collapsed sheet and open it half way
                            if (activity.bottomSheet?.L == BottomSheetBehavior.STATE_COLLAPSED) {
                                savedSheetState = activity.bottomSheet?.L
                                activity.bottomSheet?.w(BottomSheetBehavior.STATE_HALF_EXPANDED)
                            }
                        } else {
                            activity.setFilterPanelOpen(true)
                            // The sheet is restored only if a collapsed state was saved and the
                            // sheet is not fully expanded; content is hidden and the footer shown
                            // first.
                            if (savedSheetState == BottomSheetBehavior.STATE_COLLAPSED &&
                                activity.bottomSheet?.L != BottomSheetBehavior.STATE_EXPANDED
                            ) {
                                activity.binding.contentLayout.visibility = View.GONE
                                activity.binding.footerLayout.visibility = View.VISIBLE
                                activity.bottomSheet?.w(savedSheetState ?: BottomSheetBehavior.STATE_HALF_EXPANDED)
                            }
                        }
                    }
                }
            }
            3 -> {
                // Each route goes to the first row that is last in its group and has no route data
                // yet. For example, routes r1 and r2 with such rows A and B give A r1 and B r2.
                // Rows that are already filled are passed over.
                val routes = arg as RouteDataList
                routes.forEach { route ->
                    val adapter = activity.trackAdapter
                    adapter.currentList
                        .filter { it is StepListItem && it.event?.isLastInGroup == true }
                        .firstOrNull { (it as? StepListItem)?.routeData == null }
                        .let {
                            (it as? StepListItem)?.routeData = route
                            adapter.notifyItemChanged(adapter.currentList.indexOf(it))
                        }
                }
            }
            4 -> {
                val isScreenOn = arg as Boolean
                // Only built-in earpiece output touches the wake lock. It is taken with a timeout
                // of 10 × 60 × 1000 = 600000 ms when the flag is true and it isn't held, and
                // released when the flag is false and it is held.
                if (activity.playerViewModel().selectedDevice?.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                    if (isScreenOn && activity.wakeLock?.isHeld != true) {
                        activity.wakeLock?.acquire(10 * 60 * 1000L)
                    }
                    if (!isScreenOn && activity.wakeLock?.isHeld == true) {
                        activity.wakeLock?.release()
                    }
                }
            }
            6 -> {
                // A null state is handled like any state that is not playing.
                val state = arg as PlaybackState?
                activity.binding.shareIcon.setImageResource(
                    if (state == PlaybackState.PLAYING) {
                        2131231199
                    } else {
                        2131231200
                    }
                )
                activity.binding.menuIcon.setImageResource(
                    if (state == PlaybackState.PLAYING) {
                        2131232234
                    } else {
                        2131232263
                    }
                )
            }
            8 -> {
                val isError = arg as Boolean
                // Only a true value resets the player; false does nothing.
                if (isError) {
                    activity.resetPlayer()
                    activity.viewModel().questViewModel.hasError.k(false)
                }
            }
            else -> {
                (arg as ArrayList<TrackMediaItem>?)?.let { mediaList ->
                    val state = activity.viewModel().run {
                        // The saved keys are built from the quest's cyleRo. For example, "t1"
                        // reads "t1_id", defaulting to an empty id, and "t1_position", defaulting
                        // to 0.
                        val code: String = (questViewModel.questLive.d() as QuestWithEvents?)?.quest?.cyleRo ?: ""
                        PlayerState(
                            code,
                            preferences.prefs.getString("${code}_id", "") ?: "",
                            preferences.prefs.getLong("${code}_position", 0)
                        )
                    }
                    // The playlist is replaced and prepared again only when the new list has items
                    // the player lacks; a list already contained in the current items leaves the
                    // player as it is.
                    if (!activity.playerViewModel().mediaItems.containsAll(mediaList)) {
                        activity.playerViewModel().run {
                            player?.clearMediaItems()
                            player?.addMediaItems(mediaList)
                            player?.prepare()
                            mediaItems = mediaList
                        }
                    }
                    // Restore the last played track of this tour
                    if (state.trackId.isNotEmpty()) {
                        activity.viewModel().questViewModel.eventLive.k(
                            (activity.viewModel().questViewModel.questLive.d() as QuestWithEvents?)?.list?.firstOrNull {
                                it.event.eventId == state.trackId
                            }
                        )
                        // findLast picks the last matching index if the id appears more than once;
                        // with no match, no seek happens. The saved position is passed as the
                        // offset within that item.
                        mediaList.withIndex()
                            .findLast { it.value.mediaId == state.trackId }
                            ?.let {
                                activity.playerViewModel().player?.seekToWindow(it.index, state.trackPosition)
                            }
                    }
                    (activity.viewModel().questViewModel.questLive.d() as QuestWithEvents?)?.list?.forEach { eventsWithContent ->
                        observeWithLifecycle(
                            eventsWithContent.event.passedObservable,
                            activity,
                            SwitchLambda2(1, activity, eventsWithContent)
                        )
                    }
                }
            }
        }
    }
}
