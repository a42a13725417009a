/*
 * Runs a StateCollectBlock over the state flow through repeatOnLifecycle. The block restarts each
 * time the owner reaches minState and is cancelled when the owner drops below it.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class StateObserverLambda(
    private val owner: DiagnoseStore,
    private val minState: Lifecycle.State,
    private val manager: StateFlow<*>,
    private val store: DiagnoseStore,
) {

    suspend operator fun invoke() {
        owner.repeatOnLifecycle(minState, StateCollectBlock(manager, null, store, 0))
    }

}
