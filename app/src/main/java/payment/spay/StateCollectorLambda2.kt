package payment.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Runs the collector block on the target each time its lifecycle reaches the given state.
class StateCollectorLambda2(
    @JvmField val target: InstallmentsFragment,
    @JvmField val lifecycle: Lifecycle.State,
    @JvmField val flow: Flow<*>,
    @JvmField val collector: InstallmentsBinding,
    @JvmField val context: Context,
    @JvmField val field: InstallmentsFragment
) {

    suspend fun invoke() {
        // This suspends until the target's lifecycle is destroyed, restarting the block each time
        // the state is re-entered.
        target.repeatOnLifecycle(lifecycle) { collectFlowLambda3(flow, collector, context, field) }
    }
}
