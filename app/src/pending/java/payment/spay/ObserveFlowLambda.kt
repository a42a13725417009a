/*
 * Collects a flow into the given collector only while the owner's lifecycle is at least the given
 * state; collection is cancelled below it and restarted on re-entry.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

public class ObserveFlowLambda(
    private val owner: StateOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val flowCollector: CollectTarget
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(
            state = state,
            block = CollectModeFlowLambda(flow, null, flowCollector, 0)
        )
    }
}
