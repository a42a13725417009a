package app.solbera

import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import p2.U_2
import p2.V_2

class TourEventsUpdateListener(val activity: SolbeRaActivity) :
    U_2 {
    override fun E(
        identifier: Int,
        oldPosition: V_2,
        newPosition: V_2
    ) {
        // Identifiers 0 and 1 are ignored; others open the event whose id matches the new
        // position, and an unmatched id opens nothing.
        if (identifier != 0 && identifier != 1)
            activity.apply {
                val event =
                    viewModel.repo.event.value
                        ?.list
                        ?.firstOrNull { it.eventId == newPosition.c?.a }
                        ?.event

                event?.let { openEvent(it) }
            }
    }
}
