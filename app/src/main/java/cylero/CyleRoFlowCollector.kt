/*
 * Handles both of the intro fragment's flows, chosen by kind: kind 0 treats each value as a
 * Boolean that shows or hides the loading indicator, and any other kind treats it as a TourState.
 * Errors show a dialog and are logged, an already-downloaded tour opens by its code, a fetched
 * booking opens the main screen, and other states are ignored.
 */
package cylero

import analytics.AnalyticsTracker
import androidx.core.view.isVisible
import com.nordator.app.presentation.tour.code.CyleRoIntroFragment
import app.event.coroutines.showFragmentErrorDialog
import kotlinx.coroutines.flow.FlowCollector
import app.tour.state.AlreadyDownloadedState
import app.tour.state.BookingFetchedState
import app.tour.state.ErrorDisplayState
import app.tour.state.TourState
import util.CursorUtil

class CyleRoFlowCollector(
    private val fragment: CyleRoIntroFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            // Either cast throws ClassCastException if a flow emits a value of the other kind's
            // type.
            fragment.binding!!.loadingIndicator.isVisible = value as Boolean
        } else {
            val state = value as TourState
            when {
                state is ErrorDisplayState -> {
                    fragment.showFragmentErrorDialog(state.errorRes)
                    AnalyticsTracker.logEvent(fragment, "onboarding_error_booking_code", mapOf("reason" to state.reason))
                }
                state is AlreadyDownloadedState -> {
                    fragment.activity?.let { activity ->
                        CursorUtil.openTourByCode(activity, state.code, "")
                    }
                }
                state is BookingFetchedState -> {
                    fragment.openMainScreen()
                }
            }
        }
    }
}
