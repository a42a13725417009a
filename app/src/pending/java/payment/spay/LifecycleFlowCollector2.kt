/*
 * Collects a state flow into the callback, together with a state owner, while the lifecycle is at
 * least minState, restarting collection each time it re-enters that state.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class LifecycleFlowCollector2(
    private val lifecycleOwner: StateOwner,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<*>,
    private val callback: CollectTarget,
    private val stateOwner: StateOwner,
) {
    suspend operator fun invoke(scope: CoroutineScope) = lifecycleOwner.repeatOnLifecycle(
        state = minState,
        block = FlowCollectLambda3(flow, null, callback, stateOwner)
    )
}
