/*
 * Collects the StateFlow into a StateCollectorJob wrapping the collector each time the owner
 * reaches the given lifecycle state, and cancels collection when it falls below that state.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

internal class CollectStateFlowJob(
    private val owner: StateOwner,
    private val lifecycle: Lifecycle.State,
    private val stateFlow: StateFlow<*>,
    private val collector: CollectTarget
) {

    suspend fun execute() {
        owner.repeatOnLifecycle(lifecycle) {
            stateFlow.collect(StateCollectorJob(collector))
        }
    }
}
