/*
 * Collects stateFlow only while the owner is at least in the given lifecycle state, restarting on
 * each re-entry; collectLatest cancels an unfinished handler when a newer value arrives.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class LifecycleStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lecycleState: Lifecycle.State,
    private val stateFlow: StateFlow<*>,
    private val collectLatest: suspend (Any?) -> Unit
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(lecycleState) {
            stateFlow.collectLatest(collectLatest)
        }
    }
}
