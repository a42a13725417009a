/*
 * Collects the given flow into the callback while the owner's lifecycle is at least minState;
 * repeatOnLifecycle cancels collection below it and restarts it on return.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ErrorFlowCollector(
    private val lifecycleOwner: StateOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val callback: StateOwner,
) {
    suspend operator fun invoke(scope: CoroutineScope) = lifecycleOwner.repeatOnLifecycle(
        state = minState,
        block = FlowCollectorLambda(8, flow, callback)
    )
}
