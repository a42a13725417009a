/*
 * Turns values from the code-entry sheet's view-model flows into UI changes. An instance of kind 0
 * shows or hides the loading indicator. Any other kind reacts to tour states: an error shows a
 * dialog and logs an analytics event, an already-downloaded tour is opened and the sheet
 * dismissed, and a fetched booking is stored before the tour details open. Values are cast without
 * a check, so pairing a flow with the wrong kind throws ClassCastException.
 */
package cylero

import android.view.View
import app.event.coroutines.showFragmentErrorDialog
import util.CursorUtil
import app.tour.state.AlreadyDownloadedState
import app.tour.state.BookingFetchedState
import app.tour.state.ErrorDisplayState
import app.tour.state.TourState
import app.util.AnalyticsTracker
import app.presentation.product.BaseActivity
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(val host: CyleRoEnterFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // kind 0 receives the visibility flag, any other kind receives tour states
        when (kind) {
            0 -> {
                // binding!! throws if the view is gone, so this relies on RepeatOnStartedBlock
                // collecting only while the sheet is started.
                host.binding!!.loadingIndicator.isVisible = value as Boolean
            }
            else -> {
                val state = value as TourState
                // Any other TourState falls through with no action.
                when {
                    state is ErrorDisplayState -> {
                        host.showFragmentErrorDialog(state.errorRes)
                        val context = host.requireActivity() as BaseActivity
                        val id = context.getSessionViewModel().user?.id
                        AnalyticsTracker.trackEvent(host, "code_enter_screen_code_error", hashMapOf("client_id" to id, "reason" to state.reason))
                    }
                    state is AlreadyDownloadedState -> {
                        val ctx = host.activity
                        ctx?.let { CursorUtil.openTourByCode(it, state.code, "") }
                        // The sheet is dismissed even when there is no activity and the tour was
                        // not opened.
                        host.dismiss()
                    }
                    state is BookingFetchedState -> {
                        // Set first so the booking is already stored when openTourDetails runs.
                        host.bookingInfo = state.info
                        host.openTourDetails()
                    }
                }
            }
        }
    }
}
