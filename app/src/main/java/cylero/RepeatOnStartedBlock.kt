package cylero

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class RepeatOnStartedBlock(val host: CyleRoEnterFragment) {

    suspend fun run() {
        // Collection runs only while STARTED. It is cancelled on stop and restarted on start.
        host.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Separate launches let both endless flows collect concurrently.
            launch {
                val flow = host.viewModel.visibilityEvents
                flow.collect(EventCollector(host, 0))
            }
            launch {
                val flow = host.viewModel.tourStateEvents
                flow.collect(EventCollector(host, 1))
            }
        }
    }
}

/**
 * The sheet's collection of the code lookup ([RepeatOnStartedBlock]) while it is started; a fetched
 * booking reaches the sheet's [CyleRoEnterFragment.bookingInfo] through [EventCollector], which sets it
 * itself before it opens the tour, so [bookingInfo] is not called again here.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun CyleRoEnterFragment.observeCodeState(bookingInfo: (com.nordator.app.network.data.inventory.response.BookingInfoResponse?) -> Unit) =
    RepeatOnStartedBlock(this).run()
