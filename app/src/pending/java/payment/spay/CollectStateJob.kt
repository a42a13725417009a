/*
 * Feeds every value of a state flow into the fragment's processState, but only while the
 * fragment's lifecycle is at least the given state.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CollectStateJob<State : UiState>(
    private val lifecycleOwner: BnplOrderFragment2,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<State>,
    private val stateHolder: BnplOrderFragment2,
) {

    suspend fun collect() {
        // Suspends until the owner is destroyed, restarting collection each time the lifecycle
        // climbs back to lifecycleState and cancelling it when it drops below.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect { stateHolder.processState(it) }
        }
    }

}
