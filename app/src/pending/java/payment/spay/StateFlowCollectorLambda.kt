package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Runs the collector block on the owner each time its lifecycle reaches the given state.
class StateFlowCollectorLambda(
    @JvmField val owner: FailureResult,
    @JvmField val lifecycle: Lifecycle.State,
    @JvmField val flow: Flow<*>,
    @JvmField val collector: FailureResult
) {

    suspend fun invoke() {
        // The collector block is rebuilt on each call and is fixed to variant 0.
        val block = FlowEventCollectorLambda(flow, null, collector, 0)
        // This suspends until the owner is destroyed, and collection restarts whenever the given
        // state is reached again.
        owner.repeatOnLifecycle(lifecycle, block)
    }
}
