/*
 * Suspends in repeatOnLifecycle on owner, which starts a SpayTaskLambda for flow and
 * collectorOwner each time the lifecycle reaches state and cancels it when the lifecycle drops
 * below. run returns only when the lifecycle is destroyed or the calling coroutine is cancelled.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class FlowRepeatOnLifecycle(
    private val owner: FlowCollectingOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val collectorOwner: FlowCollectingOwner
) {

    suspend fun run() {
        var minState = state
        var lifecycleOwner = owner
        var lambda = flow
        var collector = collectorOwner

        // Collects the flow while the owner's lifecycle is at least in minState.
        lifecycleOwner.repeatOnLifecycle(minState, SpayTaskLambda(lambda, null, collector, 1))
    }
}
