package app.generation.state

import app.common.adapter.AdapterListener
import kotlinx.coroutines.delay

class DelayedMapSnapshot(private val viewModel: OnDemandMapViewModel) {
    suspend fun snapshotAfterDelay() {
        // Waits half a second before snapshotting; no snapshot is taken if mapView is null.
        delay(500)
        viewModel.progressState.value.mapView?.snapshot(AdapterListener(viewModel, 22))
    }
}
