/*
 * Waits 500 ms, then stores a snapshot of the progress map view in progressState; this is skipped
 * when no map view is set.
 */
package app.generation.state

import kotlinx.coroutines.delay

class DelayedMapSnapshot(private val viewModel: OnDemandMapViewModel) {
    suspend fun snapshotAfterDelay() {
        delay(500)
        viewModel.progressState.value.mapView?.snapshot { viewModel.progressState.value = viewModel.progressState.value.copy(mapSnapshot = it) }
    }
}
