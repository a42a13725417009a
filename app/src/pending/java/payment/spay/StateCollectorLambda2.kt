package payment.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Runs the collector block on the target each time its lifecycle reaches the given state.
class StateCollectorLambda2(
    @JvmField val target: StateOwner,
    @JvmField val lifecycle: Lifecycle.State,
    @JvmField val flow: Flow<*>,
    @JvmField val collector: CollectTarget,
    @JvmField val context: Context,
    @JvmField val field: StateOwner
) {

    suspend fun invoke() {
        // A new collect block is built on each invoke, so repeated calls never share one.
        val block = CollectFlowLambda3(flow, null, collector, context, field)
        // This suspends until the target's lifecycle is destroyed, restarting the block each time
        // the state is re-entered.
        target.repeatOnLifecycle(lifecycle, block)
    }
}
