package app.solbera

import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import androidx.media3.common.Player

class TourEventsUpdateListener(val activity: SolbeRaActivity) :
    Player.Listener {
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        identifier: Int
    ) {
        // Identifiers 0, 1 and 2 (the player moved on by itself, by a seek, or by a seek's adjustment, the
        // one a controller may get alone for the system's next or previous) open the event whose id
        // matches the new position; an unmatched id opens nothing.
        if (identifier == 0 || identifier == 1 || identifier == 2)
            activity.apply {
                val event =
                    viewModel.tourState.questWithEvents.value
                        ?.list
                        ?.firstOrNull { it.eventId == newPosition.mediaItem?.mediaId }
                        ?.event

                event?.let { openEvent(it) }
            }
    }
}
