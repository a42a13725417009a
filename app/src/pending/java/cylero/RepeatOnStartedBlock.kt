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
                val flow = host.getViewModel().visibilityEvents
                flow.collect(EventCollector(host, 0))
            }
            launch {
                val flow = host.getViewModel().tourStateEvents
                flow.collect(EventCollector(host, 1))
            }
        }
    }
}
